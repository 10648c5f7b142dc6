#!/usr/bin/env bash
# Derives pom.xml's <excluded.sources>: compiles with nothing left out, leaves out every file the
# compilers report errors in, and repeats until the build is green (Kotlin first, then javac); then
# writes the list into pom.xml, folding folders that are wholly out into globs. Offline (-o).
set -u
cd "$(dirname "$0")/.."
root=$(pwd)
list=$(mktemp)
for round in $(seq 1 60); do
  log=$(mktemp)
  mvn -B -o compile -Dkotlin.compiler.daemon=false -Dexcluded.sources="$(cat "$list")" > "$log" 2>&1
  rc=$?
  bad=$(grep -oE "^\[ERROR\] (file://)?$root/target/staged/java/[^:]+\.(kt|java)" "$log" \
        | sed -E "s#^\[ERROR\] (file://)?$root/target/staged/java/##" | sort -u)
  echo "round $round: exit $rc, $(printf '%s' "$bad" | grep -c .) files with errors"
  [ $rc = 0 ] && break
  [ -z "$bad" ] && { grep ERROR "$log" | head -20; exit 1; }
  printf '%s\n' "$bad" >> "$list"; sort -u -o "$list" "$list"
done
python3 build/write_exclusions.py "$list"
