#!/usr/bin/env bash
# Build step (generate-sources, called by the pom): puts each AAR's classes on the class path, then makes
# the resource package (target/app.ap_) and the R classes with Debian's aapt, and tells Robolectric where they are.
# Usage: android-prep.sh <target dir>
set -euo pipefail
T=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "aapt and framework-res are missing: apt-get install aapt android-framework-res" >&2; exit 1; }

X=$T/aar-x
mkdir -p "$X" "$T/classes" "$T/test-classes"

# 1. AAR classes: classes.jar and libs/*.jar, unpacked into the class folders (test AARs into test-classes).
unpack() { # aar, class folder
  local n d
  n=$(basename "$1" .aar); d=$X/$n
  [ -f "$d/.done" ] && return 0
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  rm -f "$2/module-info.class"
  # aapt v1 reads no <id name="x"/>: write it the old way.
  if [ -d "$d/res" ]; then
    { grep -rlE '<id name=' "$d/res" || true; } | xargs -r sed -i -E 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g'
  fi
  touch "$d/.done"
}
for a in "$T"/aars/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/test-aars/*.aar; do unpack "$a" "$T/test-classes"; done

# 2. Framework symbols newer than framework-res.apk (API 29) that the AARs' resources name: a tiny package
#    of the same name with their real ids, given to aapt before framework-res.apk. Only the ids matter; at run
#    time Robolectric uses the real framework.
EXTRA=$T/android-extra.apk
if [ ! -f "$EXTRA" ] || [ "$ROOT/tools/android-extra/res/values/public.xml" -nt "$EXTRA" ]; then
  mkdir -p "$T/android-extra"
  cat > "$T/android-extra/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
  aapt package -f -x -M "$T/android-extra/AndroidManifest.xml" -S "$ROOT/tools/android-extra/res" -F "$EXTRA"
fi

# 3. The resource package and R: the app's resources first, then each AAR's. The app's R holds every id;
#    each AAR package gets an R with the symbols of its R.txt and the ids aapt gave them, as the Android build makes.
RES=(-S "$ROOT/src/main/res")
for d in "$X"/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
done
# A manifest attribute whose value is newer than API 29 makes aapt fail; it is left out of aapt's copy only.
mkdir -p "$T/aapt"
sed -E 's/ android:foregroundServiceType="[^"]*"//g' "$ROOT/src/main/AndroidManifest.xml" > "$T/aapt/AndroidManifest.xml"
R=$T/generated-sources/r
rm -rf "$R" "$T/generated-sources/r-libs"; mkdir -p "$R" "$T/generated-sources/r-libs"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$T/aapt/AndroidManifest.xml" "${RES[@]}" \
  -I "$EXTRA" -I "$FW" -J "$R" -F "$T/app.ap_" --output-text-symbols "$T/aapt"
for d in "$X"/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != com.ixrerio.world ] || continue
  out=$T/generated-sources/r-libs/${pkg//.//}
  [ -f "$out/R.java" ] && continue
  mkdir -p "$out"
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); id[k] = v; next }
    { k = $2 " " $3; if (!(k in id)) { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v) } else v = id[k]
      if (v ~ /^\{/) { gsub(/[{}]/, "", v); v = "{" v "}" }
      if (!($2 in seen)) { seen[$2] = 1; types[++n] = $2 }
      body[$2] = body[$2] "    public static " $1 " " $3 " = " v ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (i = 1; i <= n; i++) print "  public static final class " types[i] " {\n" body[types[i]] "  }"
          print "}" }' "$T/aapt/R.txt" "$d/R.txt" > "$out/R.java"
done

# 4. Robolectric reads the manifest and the resource package through this file on the test class path.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=com.ixrerio.world
EOF
