#!/usr/bin/env python3
"""Stand-in for the app's backend server (the real one can't be had): a small HTTP server on 127.0.0.1.

Start: python3 stubs/server/server.py [port]   (port 18080 by default; the app's string server_url points there)

Every `routes_*.py` beside this file gives a dict ROUTES {path without ".aspx": handler(req)}; a handler returns a
dict (sent as JSON), or (bytes, content_type), or (status_code, bytes, content_type) for anything else.
The data the server works on is `data/*.json`, loaded once into `DATA[<file name without .json>]`; handlers change
`DATA` and `STATE` in memory, so the answers follow what the app did before.
"""
import glob, importlib.util, json, os, sys, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qsl

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = {}
STATE = {}
ROUTES = {}
LOCK = threading.RLock()


def status(success=True, message="", title="", noRetry=False, actions=None):
	"""The status block of every answer (ResponseStatus)."""
	return {"success": success, "message": message, "title": title, "noRetry": noRetry, "actions": actions or []}


def paged(items, page, size):
	"""Page `page` (1-based) of `items`, and the page count."""
	page = max(int(page or 1), 1)
	count = max((len(items) + size - 1) // size, 1)
	return items[(page - 1) * size:page * size], count


class Request:
	def __init__(self, handler, path, params, body):
		self.handler = handler
		self.path = path
		self.params = params
		self.body = body
		form = handler.headers.get("Content-Type", "").startswith("application/x-www-form-urlencoded")
		self.form = dict(parse_qsl(body.decode("utf-8"))) if form else {}  # the fields of a POSTed form
		self.base = "http://%s" % handler.headers.get("Host", "127.0.0.1")

	def get(self, name, default=""):
		return self.params.get(name, default)

	def int(self, name, default=0):
		try:
			return int(self.params.get(name, default))
		except ValueError:
			return default

	def action(self):
		"""The ActionItem that a call sends as JSON text in its ActionItem parameter (or {})."""
		try:
			return json.loads(self.params.get("ActionItem", "") or "{}")
		except ValueError:
			return {}


def load_data():
	for f in sorted(glob.glob(os.path.join(HERE, "data", "*.json"))):
		with open(f, encoding="utf-8") as fh:
			DATA[os.path.basename(f)[:-5]] = json.load(fh)


def load():
	load_data()
	for f in sorted(glob.glob(os.path.join(HERE, "routes_*.py"))):
		spec = importlib.util.spec_from_file_location(os.path.basename(f)[:-3], f)
		mod = importlib.util.module_from_spec(spec)
		spec.loader.exec_module(mod)
		ROUTES.update(mod.ROUTES)


class Handler(BaseHTTPRequestHandler):
	protocol_version = "HTTP/1.0"

	def log_message(self, fmt, *args):
		if os.environ.get("SERVER_LOG"):
			sys.stderr.write("%s\n" % (fmt % args))

	def handle_any(self, body):
		parts = urlsplit(self.path)
		path = parts.path
		if path.lower().endswith(".aspx"):
			path = path[:-5]
		params = dict(parse_qsl(parts.query, keep_blank_values=True))
		if path == "/_reset":  # tests start each case from the data files
			with LOCK:
				DATA.clear()
				STATE.clear()
				load_data()
			return self.send(200, b"ok", "text/plain")
		route = ROUTES.get(path) or ROUTES.get(path.lower())
		if route is None:
			for prefix, fn in ROUTES.items():
				if prefix.endswith("/") and path.startswith(prefix):
					route = fn
					break
		if route is None:
			return self.send(404, b"not found", "text/plain")
		with LOCK:
			try:
				out = route(Request(self, path, params, body))
			except Exception as e:  # a handler's fault is the server's error answer
				return self.send(500, str(e).encode(), "text/plain")
		if isinstance(out, dict):
			return self.send(200, json.dumps(out, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")
		if len(out) == 2:
			return self.send(200, out[0], out[1])
		return self.send(*out)

	def send(self, code, data, ctype, headers=None):
		self.send_response(code)
		self.send_header("Content-Type", ctype)
		self.send_header("Content-Length", str(len(data)))
		for k, v in (headers or {}).items():
			self.send_header(k, v)
		self.end_headers()
		self.wfile.write(data)

	def do_GET(self):
		self.handle_any(b"")

	def do_POST(self):
		n = int(self.headers.get("Content-Length") or 0)
		self.handle_any(self.rfile.read(n) if n else b"")


def main():
	port = int(sys.argv[1]) if len(sys.argv) > 1 else 18080
	load()
	server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
	print("server on 127.0.0.1:%d" % port, flush=True)
	server.serve_forever()


if __name__ == "__main__":
	sys.modules.setdefault("server", sys.modules[__name__])
	main()
