"""Images for the server stand-in: /images/<name>.png answers a solid PNG, w x h (default 64 x 64) pixels, in a
colour taken from its name, so each picture that the app shows is one plain shape and two names differ."""
import struct, zlib, hashlib


def png(w, h, rgb):
	row = b"\x00" + bytes(rgb) * w
	raw = row * h
	def chunk(kind, data):
		return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
	return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
			+ chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def image(req):
	name = req.path.rsplit("/", 1)[-1]
	if not name.endswith(".png"):
		return 404, b"no such image", "text/plain"
	w = min(max(req.int("w", 64) or 64, 1), 1024)
	h = min(max(req.int("h", 64) or 64, 1), 1024)
	d = hashlib.md5(name.encode()).digest()
	return png(w, h, (d[0] // 2 + 64, d[1] // 2 + 64, d[2] // 2 + 64)), "image/png"


ROUTES = {"/images/": image}
