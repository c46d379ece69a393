#!/usr/bin/env bash
# Does what the Android Gradle plugin would: unpacks the AARs that Maven copied to target/aars
# (classes to target/classes, test ones to target/test-classes), links the resources with aapt
# into target/app.ap_ with R classes for the app and each library, builds nativelib with gcc and
# writes Robolectric's test_config.properties.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
un="$t/aar-unpacked"
rm -rf "$un" "$t/generated-sources/r" && mkdir -p "$un" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

res_args=()
libs=()
for aar in "$t"/aars/*.aar "$t"/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  name="$(basename "$aar" .aar)"
  dest="$t/classes"
  if [[ "$aar" == "$t/test-aars/"* ]]; then
    [ -e "$t/aars/$name.aar" ] && continue
    dest="$t/test-classes"
  fi
  d="$un/$name"
  mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$j" ] && unzip -q -o "$j" -d "$dest" 2>/dev/null || true
  done
  [ "$dest" = "$t/classes" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 reads neither <id name="x"/> nor format= on android: attrs.
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
    res_args+=(-S "$d/res")
  fi
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && [ -f "$d/R.txt" ] && libs+=("$pkg=$d/R.txt")
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$fw" --extra-packages com.module.openvpn \
  -J "$t/generated-sources/r" --output-text-symbols "$t" -F "$t/app.ap_"

python3 "$base/tools/lib_r.py" "$t/R.txt" "$t/generated-sources/r" "${libs[@]}"

jh="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
mkdir -p "$t/native"
gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" \
  -o "$t/native/libnativelib.so" "$base/src/main/cpp/nativelib.c"

cfg="$t/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=com.speedconnect.best
P
