#!/usr/bin/env python3
"""Stand-in for the Docker engine, for machines that have none.

python3 stubs/docker.py COMMAND... serves on 127.0.0.1:2375 what Testcontainers asks of the Engine
API to run an OllamaContainer, and runs COMMAND against it. A container listens on its exposed
ports and answers GET /api/tags; exec runs here, but `ollama pull MODEL` adds MODEL to its models.
"""
import json, os, re, subprocess, sys, threading, time, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

containers, execs = {}, {}


class Ollama(BaseHTTPRequestHandler):
    def do_GET(self):
        send(self, 200, {"models": [{"name": m} for m in self.server.models]})


class Engine(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def handle_request(self):
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or "{}")
        kind, key, action = (re.sub(r"^/v[\d.]+|\?.*", "", self.path).split("/") + ["", ""])[1:4]
        c = containers.get(key)
        if kind == "_ping":
            send(self, 200, b"OK")
        elif kind in ("version", "info"):
            send(self, 200, {"MemTotal": os.sysconf("SC_PHYS_PAGES") * os.sysconf("SC_PAGE_SIZE")})
        elif kind == "images" and action == "json":
            send(self, 200, {"Id": key, "Created": time.strftime("%Y-%m-%dT%H:%M:%SZ")})
        elif key == "create":
            containers[key := uuid.uuid4().hex] = {"models": [], "servers": [],
                                                   "ports": [int(p[:-4]) for p in body["ExposedPorts"]]}
            send(self, 201, {"Id": key})
        elif kind == "containers" and action and not c:
            send(self, 404, {"message": "no such container"})
        elif kind == "containers" and action == "json":
            ports = {f"{p}/tcp": [{"HostIp": "127.0.0.1", "HostPort": str(p)}] for p in c["ports"]}
            send(self, 200, {"Id": key, "State": {"Running": bool(c["servers"])},
                             "NetworkSettings": {"Ports": ports}})
        elif action in ("kill", "stop"):
            while c["servers"]:
                server = c["servers"].pop()
                server.shutdown()
                server.server_close()
            send(self, 204)
        elif self.command == "DELETE":
            del containers[key]
            send(self, 204)
        elif action == "exec":
            execs[key := uuid.uuid4().hex] = [c, body["Cmd"], 0]
            send(self, 201, {"Id": key})
        elif kind == "exec" and action == "start":
            e = execs[key]
            if e[1][:2] == ["ollama", "pull"]:
                e[0]["models"] += e[1][2:]
                send(self, 200, b"")
            else:
                run = subprocess.run(e[1], capture_output=True)
                e[2] = run.returncode
                send(self, 200, frame(1, run.stdout) + frame(2, run.stderr))
        elif kind == "exec":
            send(self, 200, {"ExitCode": execs[key][2]})
        elif action == "start":
            for port in c["ports"]:
                c["servers"].append(server := ThreadingHTTPServer(("127.0.0.1", port), Ollama))
                server.models = c["models"]
                threading.Thread(target=server.serve_forever).start()
            send(self, 204)
        else:
            send(self, 200 if self.command == "GET" else 404, [])

    do_GET = do_POST = do_DELETE = handle_request


def frame(stream, data):
    return bytes([stream, 0, 0, 0]) + len(data).to_bytes(4, "big") + data if data else b""


def send(handler, code, reply=None):
    data = reply if isinstance(reply, bytes) else b"" if reply is None else json.dumps(reply).encode()
    handler.send_response(code)
    handler.send_header("Content-Type", "application/json")
    handler.send_header("Content-Length", str(len(data)))
    handler.end_headers()
    handler.wfile.write(data)


threading.Thread(target=ThreadingHTTPServer(("127.0.0.1", 2375), Engine).serve_forever).start()
os.environ.update(DOCKER_HOST="tcp://127.0.0.1:2375", TESTCONTAINERS_RYUK_DISABLED="true",
                  TESTCONTAINERS_CHECKS_DISABLE="true")
os._exit(subprocess.call(sys.argv[1:]))
