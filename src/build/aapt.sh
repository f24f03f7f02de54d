#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put every
# AAR (direct, transitive, test-scope) into target/aar-files. It
#  1. unpacks the AARs, puts each classes.jar + libs/*.jar into target/classes (javac + surefire see them)
#  2. writes target/generated-res/values/public.xml pinning the ids of the hand-written R.java
#  3. runs Debian's aapt (aapt1) over app res + every AAR's res -> target/resources.ap_ + library R.java
#  4. swaps type ids back if the hand-written R does not have attr at type 0x01 (aapt1 insists on it)
#  5. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$1                                  # ${project.basedir}
OUT=$2                                   # ${project.build.directory}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
PIN=${PIN_MODE:-referenced}              # referenced: ids used as R.x.y in src/{main,test}/java; all: every R entry
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
AARS=$OUT/aars
GEN=$OUT/generated-sources/aapt
PUBRES=$OUT/generated-res
CLASSES=$OUT/classes
TESTCFG=$OUT/test-classes/com/android/tools

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
HAND_R=$BASE/src/main/java/${APP_PKG//.//}/R.java

rm -rf "$GEN" "$PUBRES" "$AARS"
mkdir -p "$GEN" "$PUBRES/values" "$CLASSES" "$TESTCFG"

# --- 1. unpack AARs (plexus-archiver has no 'aar' unarchiver) -------------------------
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
        else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi; }
for a in "$OUT"/aar-files/*.aar; do
  [ -f "$a" ] || continue
  d="$AARS/$(basename "$a" .aar)"; mkdir -p "$d"; unz "$a" "$d"
done
rm -rf "$OUT/aar-files"   # consumed: copy-dependencies re-copies next build, so no stale versions pile up
for j in "$AARS"/*/classes.jar "$AARS"/*/libs/*.jar; do
  [ -f "$j" ] && unz "$j" "$CLASSES"
done
# aapt2-only syntax in AAR values -> aapt1 syntax:
#   <id name="x"/>                          -> <item type="id" name="x"/>
#   <attr format="float" name="android:x"/> -> <attr name="android:x"/>  (framework attr re-declared)
find "$AARS" -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
  -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +

# aapt1 cannot forward-reference an id (@id/x before @+id/x, legal for aapt2): pre-declare every @+id
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$APP_RES" "$AARS"/*/res --include='*.xml' 2>/dev/null \
    | sed 's#@+id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'; } > "$PUBRES/values/aapt1_ids.xml"

# --- 2. public.xml from the hand-written R.java ----------------------------------------
# all "type name 0x7f......" entries of R (styleable skipped: not resources)
awk '/class[ \t]+[a-z]+[ \t]*\{/ { match($0, /class[ \t]+[a-z]+/); t=substr($0, RSTART, RLENGTH); sub(/class[ \t]+/, "", t) }
     t != "styleable" && /int[ \t]+[A-Za-z0-9_]+[ \t]*=[ \t]*0x7f[0-9a-fA-F]+/ {
       match($0, /int[ \t]+[A-Za-z0-9_]+/); n=substr($0, RSTART+3, RLENGTH-3); gsub(/[ \t]/, "", n)
       match($0, /0x7f[0-9a-fA-F]+/); print t, n, tolower(substr($0, RSTART, RLENGTH)) }' "$HAND_R" > "$OUT/hand-r.txt"
# which resources code uses as R.<type>.<name> (R.java itself excluded)
grep -rhoE '\bR\.[a-z]+\.[A-Za-z0-9_]+' "$BASE/src/main/java" "$BASE/src/test/java" "$BASE/src/start/java" --include='*.java' \
   --exclude=R.java 2>/dev/null | sed 's/^R\.//' | sort -u > "$OUT/r-refs.txt" || true
# aapt1 aborts ("First type is not attr!") unless attr is type 0x01. If the hand-written R has
# another type X at 0x01 (aapt2 puts anim there, attr at 0x03), pin attr at 0x01 and X at S
# (attr's type in R, or a free one), and swap 0x01<->S in the output afterwards.
HEXFN='function hex(h,  i,v) { v=0; h=tolower(h); for (i=1; i<=length(h); i++) v = v*16 + index("0123456789abcdef", substr(h,i,1)) - 1; return v }'
SWAP=$(awk "$HEXFN"'{ t=hex(substr($3,5,2)); ty[$1]=t; used[t]=1 }
  END { if (!("attr" in ty) || ty["attr"] != 1) {
          s = ty["attr"]; if (s == "") { for (s = 2; s in used; s++); }
          x = ""; for (k in ty) if (ty[k] == 1) x = k
          if (x != "" || s != 1) printf "%d %s", s, x } }' "$OUT/hand-r.txt")
S=${SWAP%% *}; X=${SWAP#* }; [ "$X" = "$SWAP" ] && X=""
awk -v mode="$PIN" -v refs="$OUT/r-refs.txt" -v s="${S:-0}" -v x="$X" "$HEXFN"'
  BEGIN { while ((getline l < refs) > 0) want[l]=1; maxattr=-1 }
  mode == "all" || (($1 "." $2) in want) {
    t=$1; n=$2; id=$3
    if (s > 0 && t == "attr") id = "0x7f01" substr(id, 7)
    if (s > 0 && t == x) id = sprintf("0x7f%02x%s", s, substr(id, 7))
    if (t == "attr") { i = hex(substr(id, 7)); if (i > maxattr) maxattr = i }
    # ids that exist only as @+id in layouts are created after <public> is checked: declare them
    if (t == "id") printf "    <item type=\"id\" name=\"%s\"/>\n", n
    printf "    <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", t, n, id
  }
  END { # anchor attr so that attr is certainly type 0x01 even if no attr is pinned
    printf "    <attr name=\"aapt1_attr_anchor\" format=\"boolean\"/>\n"
    printf "    <public type=\"attr\" name=\"aapt1_attr_anchor\" id=\"0x7f01%04x\"/>\n", maxattr + 1 }
' "$OUT/hand-r.txt" > "$PUBRES/public.body"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'; cat "$PUBRES/public.body"; echo '</resources>'; } \
   > "$PUBRES/values/public.xml"
rm -f "$PUBRES/public.body"

# --- 3. aapt -------------------------------------------------------------------------
RES_ARGS=(-S "$APP_RES" -S "$PUBRES")     # first -S wins; the rest are overlays (--auto-add-overlay)
PKGS=()
for d in "$AARS"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "${d%/}/res"); fi
  # an R class for every library whose code uses R (R.txt non-empty; no R.txt: assume it does).
  # aapt1 puts ALL symbols in each extra R (~2 MB of source apiece): skipping unused ones saves javac time
  if [ -f "$d/R.txt" ] && [ ! -s "$d/R.txt" ]; then continue; fi
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then PKGS+=("$p"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" -J "$GEN" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# the app keeps its own hand-written R (fixed ids): drop aapt's copy
rm -f "$GEN/${APP_PKG//.//}/R.java"

# --- 4. undo aapt1's attr-first type order -------------------------------------------
if [ -n "$S" ] && [ "$S" != 1 ]; then
  java "$BASE/src/build/ResTypeSwap.java" 1 "$S" "$OUT/resources.ap_" "$GEN" "$OUT/R.txt"
fi

# --- 5. Robolectric build-system API -------------------------------------------------
cat > "$TESTCFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
PROPS
