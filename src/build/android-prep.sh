#!/usr/bin/env bash
# Runs in generate-sources. Inputs: the AARs copied to $BUILD/aars by maven-dependency-plugin.
# Outputs: $BUILD/generated-sources/r/**/R.java and $BUILD/resources.ap_ (aapt, for Robolectric),
# the AAR classes unzipped into $BUILD/aar-classes and $BUILD/classes, and $BUILD/src-filtered:
# src/main/java less the files listed in src/build/excluded.txt (first-commit files that do not compile yet).
set -euo pipefail
BASEDIR=$1 BUILD=$2 APP_PKG=$3 EXTRA_PKGS=$4
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

AARS=$BUILD/aars EXP=$BUILD/aars-exploded GEN=$BUILD/generated-sources/r
CLASSES=$BUILD/classes AARCLASSES=$BUILD/aar-classes
mkdir -p "$GEN" "$CLASSES" "$EXP" "$AARCLASSES"

# the filtered source copy
SRC=$BUILD/src-filtered
rm -rf "$SRC" && mkdir -p "$SRC"
(cd "$BASEDIR/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) > "$BUILD/all-sources.txt"
grep -v '^#' "$BASEDIR/src/build/excluded.txt" | sed '/^$/d' | sort > "$BUILD/excluded-sorted.txt" || true
comm -23 "$BUILD/all-sources.txt" "$BUILD/excluded-sorted.txt" > "$BUILD/included.txt"
(cd "$BASEDIR/src/main/java" && tar -cf - -T "$BUILD/included.txt") | (cd "$SRC" && tar -xf -)

newclasses=0
for aar in "$AARS"/*.aar; do
  d=$EXP/$(basename "$aar" .aar)
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' 2>/dev/null || true
    # aapt1 rejects a format= on a framework attr inside <declare-styleable>, and the <id name=.../> form
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g'
    # aapt1 does not resolve a forward @id/x to an @+id/x declared later in the same file
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    newclasses=1
  fi
done

res_args=(-S "$BASEDIR/src/main/res")
pkgs=$EXTRA_PKGS
mapfile -t order < <(ls -d "$EXP"/*/ | sed 's#/$##' | sort)
librs=()
for d in "${order[@]}"; do
  # the old support library is there for its classes alone (Glide 3.7's overloads)
  case $(basename "$d") in com.android.support.*|android.arch.*) continue ;; esac
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  p=$( [ -f "$d/AndroidManifest.xml" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 || true)
  [ -z "$p" ] && continue
  if [ -f "$d/R.txt" ]; then
    [ -s "$d/R.txt" ] && librs+=("$p=$d/R.txt")
  elif [ -d "$d/res" ]; then
    pkgs="$pkgs:$p"
  fi
done

AP=$BUILD/resources.ap_
ASSETS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")
if [ -f "$AP" ] && [ -d "$GEN/${APP_PKG//.//}" ] && [ $newclasses = 0 ] && \
   [ -z "$(find "$BASEDIR/src/main/res" "$BASEDIR/src/main/AndroidManifest.xml" "$BASEDIR/src/build" "$BASEDIR/pom.xml" $( [ -d "$BASEDIR/src/main/assets" ] && echo "$BASEDIR/src/main/assets") -newer "$AP" | head -1)" ]; then
  echo "android-prep: resources up to date"
else
  rm -rf "$GEN" && mkdir -p "$GEN"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$BASEDIR/src/main/AndroidManifest.xml" -I "$FRAMEWORK" "${res_args[@]}" "${ASSETS[@]}" \
    --extra-packages "$pkgs" -J "$GEN" -F "$AP"
  java "$BASEDIR/src/build/GenLibR.java" "$GEN/${APP_PKG//.//}/R.java" "$GEN" "${librs[@]}"
fi

stamp=$EXP/.classes-unzipped
if [ ! -f "$stamp" ] || [ $newclasses = 1 ] || [ ! -d "$AARCLASSES/androidx" ]; then
  find "$EXP" \( -name classes.jar -o -path '*/libs/*.jar' \) | sort | while read -r j; do
    unzip -qo "$j" -d "$AARCLASSES"
  done
  touch "$stamp"
  newclasses=1
fi
{ [ $newclasses = 1 ] || [ ! -d "$CLASSES/androidx" ]; } && cp -r "$AARCLASSES/." "$CLASSES/"
echo "android-prep: $(wc -l < "$BUILD/included.txt") of $(wc -l < "$BUILD/all-sources.txt") sources in the build; ${#librs[@]} library R classes"
