#!/bin/sh
# Starts the stand-in server (stubs/server/StubServer.java) on 127.0.0.1:
#   sh stubs/server/run.sh [port] [data file]      (port 8080, data stubs/server/data.json)
# It compiles the server alone against the Gson jar from ~/.m2 (GSON overrides the path).
set -e
cd "$(dirname "$0")/../.."
GSON=${GSON:-$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar}
OUT=target/stub-server
mkdir -p $OUT
javac -encoding UTF-8 -nowarn -d $OUT -cp "$GSON" stubs/server/StubServer.java
exec java -cp "$OUT:$GSON" server.StubServer "$@"
