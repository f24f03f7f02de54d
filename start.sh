#!/bin/bash
# Starts the app as a phone would, under Robolectric, against the backend stand-in (see README).
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test
exec java -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.brararo.cuptimedelivery.StartApp
