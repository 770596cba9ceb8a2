#!/usr/bin/env bash
# Android build steps Maven can't do. Run by exec-maven-plugin (phase generate-sources), after
# maven-dependency-plugin copied every AAR dependency (transitive) into
# $ANDROID_DIR/aar-main (the app's) and $ANDROID_DIR/aar-test (tests only: androidx.test monitor etc.).
#  1. explodes the AARs into $ANDROID_DIR/exploded-{main,test}/ and unzips their classes.jar
#     (+ libs/*.jar) into target/classes resp. target/test-classes: Maven never puts an .aar on a
#     class path, but the output directories always are;
#  2. writes $ANDROID_DIR/AndroidManifest.xml: the app manifest, with <uses-sdk> added if missing;
#  3. aapt over the app's res/ (+ assets/) and every AAR's res/: $ANDROID_DIR/resources.ap_ (read by
#     Robolectric) and R.java for the app package, every AAR package with resources and
#     EXTRA_R_PACKAGES, plus BuildConfig.java, into target/generated-sources/r.
#     EXTRA_RES_DIRS (colon separated, e.g. a library module's res/) are merged right after the app's.
# Skips 1 and 3 when neither the AAR set nor src/main/{res,assets,AndroidManifest.xml} changed.
set -euo pipefail
: "${BASEDIR:?}" "${OUT:?}" "${ANDROID_DIR:?}" "${APP_PACKAGE:?}"
MIN_SDK=${MIN_SDK:-21}; TARGET_SDK=${TARGET_SDK:-28}
EXTRA_R_PACKAGES=${EXTRA_R_PACKAGES:-}; EXTRA_RES_DIRS=${EXTRA_RES_DIRS:-}; VERSION_CODE=${VERSION_CODE:-1}; VERSION_NAME=${VERSION_NAME:-1.0}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
SRC=$BASEDIR/src/main
GEN=$OUT/generated-sources/r

command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "android-prepare: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2
  exit 1; }

# Up-to-date check: AAR file names + app resource inputs (paths and mtimes) + settings.
SIG=$( { ls "$ANDROID_DIR/aar-main" "$ANDROID_DIR/aar-test" 2>/dev/null || true
         (cd "$BASEDIR" && IFS=: && find "$SRC/res" "$SRC/assets" "$SRC/AndroidManifest.xml" $EXTRA_RES_DIRS \
           -printf '%p %T@\n' 2>/dev/null | sort) || true
         echo "$APP_PACKAGE $EXTRA_R_PACKAGES $EXTRA_RES_DIRS $MIN_SDK $TARGET_SDK $VERSION_CODE $VERSION_NAME"
         cat "$0"; } | md5sum)
if [ -f "$ANDROID_DIR/inputs.md5" ] && [ "$(cat "$ANDROID_DIR/inputs.md5")" = "$SIG" ] &&
   [ -f "$ANDROID_DIR/resources.ap_" ] && [ -d "$GEN" ] &&
   [ -f "$OUT/classes/.aar-classes" ] && [ -f "$OUT/test-classes/.aar-classes" ]; then
  rm -rf "$ANDROID_DIR/aar-main" "$ANDROID_DIR/aar-test"
  exit 0
fi
rm -f "$ANDROID_DIR/inputs.md5"

# --- 0. support-library AARs rewritten to AndroidX ---------------------------------------
SUPPORT=()
for aar in "$ANDROID_DIR"/aar-main/*.aar; do
  [ -e "$aar" ] || continue
  case $(basename "$aar") in androidx.*|com.google.*) continue;; esac   # AndroidX itself keeps some android.support names
  unzip -p "$aar" classes.jar > "$ANDROID_DIR/probe.jar" 2>/dev/null || continue
  if [ "$(unzip -p "$ANDROID_DIR/probe.jar" 2>/dev/null | grep -ac 'android/support/' || true)" != 0 ]; then SUPPORT+=("$aar"); fi
done
rm -f "$ANDROID_DIR/probe.jar"
if [ ${#SUPPORT[@]} -gt 0 ]; then
  java -cp "$(cat "$ANDROID_DIR/jetifier.classpath")" "$BASEDIR/build/Jetify.java" "${SUPPORT[@]}"
fi

# --- 1. library classes -------------------------------------------------------------------
explode() { # <dir of .aar files> <exploded dir> <classes dest>
  local aar n jar list=$3/.aar-classes
  # drop what the previous run unzipped, so a changed AAR version leaves no stale classes behind
  if [ -f "$list" ]; then (cd "$3" && xargs -r -d '\n' rm -f < "$list"); fi
  rm -rf "$2" "$list"; mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$2/$n"
    for jar in "$2/$n/classes.jar" "$2/$n"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -d "$3"; unzip -Z1 "$jar" | grep -v '/$' >> "$list" || true; fi
    done
  done
  touch "$list"
  # copy-dependencies refills $1 on every build, so an old version never lingers there
  rm -rf "$1"
}
explode "$ANDROID_DIR/aar-main" "$ANDROID_DIR/exploded-main" "$OUT/classes"
explode "$ANDROID_DIR/aar-test" "$ANDROID_DIR/exploded-test" "$OUT/test-classes"

# --- 2. manifest --------------------------------------------------------------------------
MANIFEST=$ANDROID_DIR/AndroidManifest.xml
if grep -q '<uses-sdk' "$SRC/AndroidManifest.xml"; then
  cp "$SRC/AndroidManifest.xml" "$MANIFEST"
else
  perl -0pe 's{(<manifest\b[^>]*>)}{$1\n    <uses-sdk android:minSdkVersion="'"$MIN_SDK"'" android:targetSdkVersion="'"$TARGET_SDK"'" />}s' \
    "$SRC/AndroidManifest.xml" > "$MANIFEST"
fi

# --- 3. resources, R, BuildConfig -----------------------------------------------------------
RES_ARGS=(-S "$SRC/res")          # app first: aapt gives the left-most -S precedence
IFS=: read -r -a XRES <<< "$EXTRA_RES_DIRS"
for r in "${XRES[@]}"; do if [ -n "$r" ]; then RES_ARGS+=(-S "$(cd "$BASEDIR" && realpath "$r")"); fi; done
PKGS=()
while IFS= read -r -d '' m; do
  d=$(dirname "$m")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n1)
  if [ -n "$p" ] && [ -s "$d/R.txt" ]; then PKGS+=("$p"); fi   # an R class only for libraries with resources
done < <(find "$ANDROID_DIR/exploded-main" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml -print0 | sort -z)
IFS=: read -r -a EXTRA <<< "$EXTRA_R_PACKAGES"
EXTRA_PKGS=$(printf '%s\n' "${PKGS[@]}" "${EXTRA[@]}" | grep -v -x -F "$APP_PACKAGE" | grep . | sort -u | paste -sd: - || true)
ASSET_ARGS=(); [ -d "$SRC/assets" ] && ASSET_ARGS=(-A "$SRC/assets")

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  --custom-package "$APP_PACKAGE" --extra-packages "$EXTRA_PKGS" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  --version-code "$VERSION_CODE" --version-name "$VERSION_NAME" \
  -J "$GEN" -F "$ANDROID_DIR/resources.ap_"

mkdir -p "$GEN/${APP_PACKAGE//.//}"
cat > "$GEN/${APP_PACKAGE//.//}/BuildConfig.java" <<JAVA
package $APP_PACKAGE;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "$APP_PACKAGE";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = $VERSION_CODE;
  public static final String VERSION_NAME = "$VERSION_NAME";
}
JAVA

echo "$SIG" > "$ANDROID_DIR/inputs.md5"
