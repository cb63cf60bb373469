#!/usr/bin/env bash
# Starts the app under Robolectric as a phone would and takes a user's steps:
#   bash start.sh [steps-file]      (without a file the steps come from standard input)
# Steps, one a line (README): tap ID [N] | click TEXT | scroll TEXT | type ID TEXT | choose TEXT | pick FILE | back | wait MS
#   | open CLASS | camera FAMILY [CODE] | card in|out   (# starts a comment)
# Screenshots land in target/start/.
set -euo pipefail
cd "$(dirname "$0")"
steps=${1:-}
if [ -z "$steps" ]; then
  mkdir -p target
  steps=target/start-steps.txt
  cat > "$steps"
fi
exec mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.script="$(realpath "$steps")"
