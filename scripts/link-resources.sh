#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of each AAR on the class path,
# compiles src/main/res and the AARs' res with Debian's aapt2, links them against the framework
# into the resource apk that Robolectric reads, and writes R for the library packages. The ids of
# the two checked-in R classes are kept with --stable-ids, and the generated copies of those two
# classes are dropped so that only the checked-in ones are compiled.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
CHECKED_IN_R="src/main/java/com/game/wyr_full/R.java src/main/java/androidx/fragment/R.java"

rm -rf "$T/aar" "$T/res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

# The classes of each AAR (and of the jars it carries) go where javac and the tests look.
unpack_classes() { # aar, destination
  local dir="$T/aar/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}
for aar in "$T"/test-aars/*.aar; do unpack_classes "$aar" "$T/test-classes"; done

overlays=() packages=()
for aar in "$T"/aars/*.aar; do
  unpack_classes "$aar" "$T/classes"
  name=$(basename "$aar" .aar)
  packages+=("$(grep -o 'package="[^"]*"' "$T/aar/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  if [ -d "$T/aar/$name/res" ] && [ -n "$(ls -A "$T/aar/$name/res")" ]; then
    aapt2 compile --dir "$T/aar/$name/res" -o "$T/res/$name.zip"
    overlays+=(-R "$T/res/$name.zip")
  fi
done
aapt2 compile --dir src/main/res -o "$T/res/app.zip"
overlays+=(-R "$T/res/app.zip") # last, so the app's own values win

link() { # extra arguments
  aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    $([ -d src/main/assets ] && echo -A src/main/assets) "${overlays[@]}" "$@"
}

# First pass: the names the resources really have (a style's dots are underscores in R).
link -o "$T/res/names.ap_" --emit-ids "$T/res/names.txt"
# The numbers of the checked-in R classes, as "type/name = 0x7f......" under their real names.
awk -F'[ =;]+' '
  FNR == NR { split($1, a, ":"); key = a[2]; gsub(/\./, "_", key); real[key] = a[2]; next }
  /static final class/ { type = $6 }
  /public static int [A-Za-z0-9_]+ = [0-9]+;/ && type != "styleable" && (type "/" $5) in real {
    printf "com.game.wyr_full:%s = 0x%08x\n", real[type "/" $5], $6
  }' "$T/res/names.txt" $CHECKED_IN_R | sort -u > "$T/res/stable-ids.txt"

link -o "$T/resources.ap_" --stable-ids "$T/res/stable-ids.txt" --java "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
for r in $CHECKED_IN_R; do rm -f "$T/generated-sources/r/${r#src/main/java/}"; done

# Robolectric reads the linked resources through this file on the test class path.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.game.wyr_full
EOF
