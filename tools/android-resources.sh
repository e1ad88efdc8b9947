#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies that Maven copied into
# target/aars (their classes into target/classes, or target/test-classes for test-only AARs), then
# runs aapt once to make R for the app and every library package, and the resource APK that
# Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=() packages=()
for aar in "$t"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar/$name"
  unzip -qo "$aar" -d "$dir"
  dest="$t/test-classes"
  [ -f "$t/aars/main/$name.aar" ] && dest="$t/classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
  done
  [ "$dest" = "$t/classes" ] || continue
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=("$package")
  elif [ -s "$dir/R.txt" ]; then
    packages+=("$package")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" "${assets[@]}" -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/app.ap_"
