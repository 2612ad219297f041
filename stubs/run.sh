#!/usr/bin/env bash
# Runs a main class of the program on this machine with its stand-ins (see README):
#   [RUN=run folder] bash stubs/run.sh <main class> [arguments]
# builds the project if it is not built yet, starts the server stand-in on loopback, lays out a
# fresh PC-user folder (<run folder>/home) as an install would leave it, then runs the class from
# that folder. The stand-ins keep what they change in <run folder>/state. A second run keeps both
# folders. stubs/start.sh runs MDSApp through it.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
run=$(mkdir -p "${RUN:-$root/run}" && cd "${RUN:-$root/run}" && pwd)
home=$run/home
export STUBS_STATE=$run/state
mkdir -p "$home" "$STUBS_STATE"

[ -f "$root/stubs/target/native/libHTTPWrapper.so" ] || (cd "$root" && mvn -B -q install -DskipTests)

cp="$root/stubs/target/classes:$root/stubs/target/lib/*"
props=(-Dstubs.data="$root/stubs/data" -Dstubs.state="$STUBS_STATE" -Djava.library.path="$root/stubs/target/native")
port=$(sed -n 's/^port=//p' "$root/stubs/data/server.properties")

server=
if ! (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; then
  java "${props[@]}" -cp "$cp" stubs.server.MDSServer > "$run/server.log" 2>&1 &
  server=$!
  trap 'rc=$?; kill $server 2>/dev/null; wait $server 2>/dev/null || :; exit $rc' EXIT
  for _ in $(seq 50); do (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break; sleep 0.2; done
fi

bash "$root/stubs/printer.sh"
java "${props[@]}" -cp "$cp" stubs.Install "$home" "http://127.0.0.1:$port"

cd "$home"
PATH="$root/stubs/bin:$PATH" java "${props[@]}" -Djava.io.tmpdir="$home/tmp" -cp "$cp" "$@"
