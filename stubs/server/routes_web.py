"""In-app browser pages for the server stand-in (data/web.json).
/web/<name>: the HTML page <name> of DATA["web"]["pages"] (404 for another name).
/Jump?url=<address>: a jump link of the app's own server, answered by a redirect to the address.
/content/PageStatus?Url=&Status=: the app reports each page it has shown; kept in STATE["pageStatus"]."""
from html import escape
from server import DATA, STATE, status


def page(req):
	name = req.path.rsplit("/", 1)[-1]
	p = DATA["web"]["pages"].get(name)
	if p is None:
		return 404, b"no such page", "text/html"
	links = "".join('<p><a href="%s">%s</a></p>' % (escape(href), escape(text)) for text, href in p.get("links", []))
	html = "<html><head><title>%s</title></head><body><p>%s</p>%s</body></html>" % (escape(p["title"]), escape(p["text"]), links)
	return html.encode("utf-8"), "text/html; charset=utf-8"


def jump(req):
	url = req.get("url")
	if not url:
		return 404, b"no address", "text/html"
	return 302, b"", "text/html", {"Location": url}


def page_status(req):
	if not req.get("Url"):
		return {"status": status(False, DATA["web"]["messages"]["noUrl"])}
	STATE.setdefault("pageStatus", []).append({"url": req.get("Url"), "status": req.int("Status")})
	return {"status": status()}


ROUTES = {"/web/": page, "/Jump": jump, "/content/PageStatus": page_status}
