#!/bin/sh
# Compiles Android resources with Debian's aapt and wires up the AAR libraries.
# Called by exec-maven-plugin at generate-sources: aapt-res.sh <basedir> <build dir> <java.home>
set -eu
base=$1 out=$2 jar="$3/bin/jar"
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$fw" ]; then
  echo "aapt-res.sh: needs Debian packages: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

# AARs copied by maven-dependency-plugin into target/aar/<scope>/: test-scope ones go
# into target/test-classes, all others (compile, runtime) into target/classes.
res="-S $base/src/main/res" pkgs="" assets=""
[ -d "$base/src/main/assets" ] && assets="-A $base/src/main/assets"
for aar in "$out"/aar/*/*.aar; do
  [ -f "$aar" ] || continue
  d="${aar%.aar}"
  rm -rf "$d" && mkdir -p "$d"
  (cd "$d" && "$jar" xf "$aar" classes.jar AndroidManifest.xml res)
  case "$aar" in */aar/test/*) dest="$out/test-classes" ;; *) dest="$out/classes" ;; esac
  if [ -f "$d/classes.jar" ]; then (cd "$dest" && "$jar" xf "$d/classes.jar"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt (v1) does not know the <id name="x"/> shorthand some libraries use
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name=|<item type="id" name=|' {} +
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done

# R.java for the app and for every library that has resources (same ids), plus the resource APK.
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" $res $assets \
  -I "$fw" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  ${pkgs:+--extra-packages "${pkgs#:}"}

# Tell Robolectric (binary resources mode) where the APK and manifest are.
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
PROPS
