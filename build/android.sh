#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here: stages the sources
# that are in the build, unpacks the AARs that
# pom.xml fetched into target/aar, puts their classes on the class path
# (target/classes), and links the app's and the libraries' resources with
# Debian's aapt2 into target/resources.ap_ and R classes under
# target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-x $T/res-zip $T/generated-sources/r

# The app's files join the build through the lists in build/sources/*.txt, which list
# them (paths under src/main/java), and they are linked into target/staged.
rm -rf $T/staged && mkdir -p $T/staged
cat build/sources/*.txt | sed 's/#.*//' | grep -v '^\s*$' | sort -u | while read -r f; do
  [ -f "src/main/java/$f" ] || { echo "build/sources: no file src/main/java/$f" >&2; exit 1; }
  mkdir -p "$T/staged/$(dirname "$f")" && ln -s "$PWD/src/main/java/$f" "$T/staged/$f"
done

stamp=$T/resources.ap_
if [ -f "$stamp" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml build/android.sh pom.xml -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi

packages=()
for aar in $T/aar/*.aar $T/aar-test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    python3 build/fix_res.py "$dir/res"
  fi
  case "$aar" in
    $T/aar-test/*) cp "$dir/classes.jar" $T/aar-test/$name.jar ;;
    *) for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
         # Kotlin finds top-level functions through META-INF/*.kotlin_module.
         [ -f "$jar" ] && unzip -qq -o "$jar" -d $T/classes -x 'META-INF/*' 2>/dev/null && unzip -qq -o "$jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
       done ;;
  esac
  pkg=$(python3 -c 'import re,sys;print(re.search(r"package=\"([^\"]+)\"",open(sys.argv[1]).read()).group(1))' "$dir/AndroidManifest.xml")
  packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ ! -f $T/res-zip/$name.zip ]; then
    aapt2 compile --dir "$dir/res" -o $T/res-zip/$name.zip
  fi
done

rm -f $T/res-zip/app.zip
aapt2 compile --dir src/main/res -o $T/res-zip/app.zip
libs=()
for z in $T/res-zip/*.zip; do [ "$z" = $T/res-zip/app.zip ] || libs+=(-R "$z"); done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.branelor.georgetownsc$' | paste -sd: -)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --java $T/generated-sources/r \
  --extra-packages "$extra" --auto-add-overlay "${libs[@]}" -R $T/res-zip/app.zip -o $stamp
# Libraries read R.styleable.*_android_lStar, an Android 12 attribute that this aapt2 does not
# know and fix_res.py strips; it is pointed at the same styleable's own lStar attribute.
grep -rl '_lStar=' $T/generated-sources/r | xargs -r sed -i -E 's/^( *)public static final int ([A-Za-z_]+)_lStar=([0-9]+);/&\n\1public static final int \2_android_lStar=\3;/'
