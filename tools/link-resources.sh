#!/usr/bin/env bash
# Build step (called by the pom in generate-sources): puts the classes of every unpacked AAR on the
# class path (target/classes) and links the app's resources with the AARs' ones through Debian's aapt,
# writing R for the app, for com.renraria.commonlibrary and for each AAR's package, and the resource
# apk that Robolectric reads.
set -euo pipefail
target=$1 framework=$2
base=$(cd "$target/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aars"
res_args=(-S "$base/src/main/res") packages=(com.renraria.commonlibrary)
for file in "$target"/aar-files/*.aar; do
  dir="$target/aars/$(basename "$file" .aar)"
  if [ ! -d "$dir" ]; then
    unzip -qo "$file" -d "$dir"
    # aapt 1 reads only the long form of an id item
    [ -d "$dir/res/values" ] && sed -i 's#<id name=#<item type="id" name=#g' "$dir"/res/values/*.xml
  fi
done
for aar in "$target"/aars/*/; do
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"; done
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res_args+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# Robolectric's own AAR dependencies: classes for the tests only
mkdir -p "$target/test-classes"
for file in "$target"/aar-test-files/*.aar; do
  [ -f "$file" ] && unzip -p "$file" classes.jar > "$target/test-aar.jar" && unzip -qo "$target/test-aar.jar" -d "$target/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
