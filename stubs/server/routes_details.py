"""Detail pages for the server stand-in: /content/Detail (structured pages) and /content/Html (plain pages) answer
the page of data/details.json whose zoneId and actionId match the call's ZID and ActionID, by its pageType:
3 a post with the first page of its reposts and comments (List=reposts|comments and Page=n: page n of that list,
rows under "comments"; past the last page no rows), 2 a commodity, 301 a person, any other a plain HTML page.
A page with "refused" answers that failed status; an unknown page is not found (404)."""
from server import DATA, status, paged


def rows(items, page):
	part, count = paged(items, page, DATA["details"]["pageSize"])
	if page > count:
		part = []
	return {"items": part, "next": {"cursor": {"page": page + 1}} if page < count else None}


def detail(req):
	zid, aid = req.int("ZID"), req.int("ActionID")
	found = [p for p in DATA["details"]["pages"] if p["zoneId"] == zid and p["actionId"] == aid]
	if not found:
		return 404, b"no such page", "text/plain"
	p = found[0]
	if "refused" in p:
		r = p["refused"]
		return {"status": status(False, r["message"], r.get("title", ""), r.get("noRetry", False), r.get("actions"))}
	answer = {"status": status(title=p.get("title", ""))}
	kind = p.get("pageType", 0)
	if kind == 3:
		page = max(req.int("Page", 1), 1)
		name = req.get("List")
		if name in ("reposts", "comments"):
			answer["body"] = {"weibo": {"comments": rows(p[name], page)}}
		else:
			weibo = {k: p.get(k) for k in ("weibo", "repostAction", "commentAction", "root")}
			weibo["reposts"], weibo["comments"] = rows(p["reposts"], 1), rows(p["comments"], 1)
			answer["body"] = {"weibo": weibo}
	elif kind == 2:
		answer["body"] = {"content": p["content"]}
	elif kind == 301:
		answer["body"] = {"layout": p["layout"]}
	else:
		answer["html"] = p["html"]
	return answer


ROUTES = {"/content/Detail": detail, "/content/Html": detail}
