#!/usr/bin/env bash
# Developer check (not used by the build): compiles the whole tree (src/main/java with no exclusions,
# stubs/, the last generated R) with kotlinc into a private folder and prints the errors under a path
# prefix. Usage: bash src/build/check.sh [path-prefix ...]   (--java also runs javac when Kotlin passes)
set -uo pipefail
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
T=$ROOT/target
JAVA=0; PREFIXES=()
for a in "$@"; do [ "$a" = --java ] && JAVA=1 || PREFIXES+=("$a"); done
[ -f "$T/classpath.txt" ] && [ -d "$T/aar-classes" ] || { echo "run the lead's build first (target/classpath.txt missing)"; exit 2; }
KC=$(cat /work/team/kc/cp.txt)
OUT=$(mktemp -d /tmp/check.XXXXXX); LOG=$OUT.log
CP="$T/aar-classes:$(cat "$T/classpath.txt")"
SRCS=("$ROOT/src/main/java" "$ROOT/stubs" "$T/generated-sources/r")
# at most 4 checks at once (each takes ~3 GB)
exec 9>/tmp/check.slots.lock
for i in 1 2 3 4; do exec {fd}>/tmp/check.slot$i; if flock -n $fd; then SLOT=$i; break; fi; exec {fd}>&-; done
if [ -z "${SLOT:-}" ]; then echo "waiting for a free check slot..."; exec {fd}>/tmp/check.slot1; flock $fd; fi
cd "$ROOT"
java -Xmx3g -Xss8m -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 17 -Xskip-metadata-version-check -nowarn -Xnullability-annotations=@android.annotation:warn -Xnullability-annotations=@libcore.util:warn \
  -Xplugin=$HOME/.m2/repository/org/jetbrains/kotlin/kotlin-android-extensions/1.7.22/kotlin-android-extensions-1.7.22.jar \
  -Xplugin=$HOME/.m2/repository/org/jetbrains/kotlin/kotlin-parcelize-compiler/1.7.22/kotlin-parcelize-compiler-1.7.22.jar \
  -P plugin:org.jetbrains.kotlin.android:package=com.garlabex.chat \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$ROOT/src/main/res" \
  -P plugin:org.jetbrains.kotlin.android:features=views \
  -cp "$CP" -d "$OUT/classes" "${SRCS[@]}" > "$LOG" 2>&1
rc=$?
if [ $rc = 0 ] && [ $JAVA = 1 ]; then
  find "$ROOT/src/main/java" "$ROOT/stubs" "$T/generated-sources/r" -name '*.java' > "$OUT/java.txt"
  javac -proc:none -nowarn -Xmaxerrs 5000 -encoding UTF-8 -d "$OUT/jclasses" -cp "$OUT/classes:$CP" @"$OUT/java.txt" >> "$LOG" 2>&1; rc=$?
fi
total=$(grep -c ': error: ' "$LOG")
echo "check: kotlinc rc=$rc, $total errors in all; full log: $LOG"
if [ ${#PREFIXES[@]} -gt 0 ]; then
  for p in "${PREFIXES[@]}"; do sed "s#^$ROOT/##" "$LOG" | grep -E "^$p" ; done | sort -u
  n=$(for p in "${PREFIXES[@]}"; do sed "s#^$ROOT/##" "$LOG" | grep -cE "^$p"; done | paste -sd+ | bc)
  echo "check: $n error lines under ${PREFIXES[*]}"
fi
rm -rf "$OUT"
