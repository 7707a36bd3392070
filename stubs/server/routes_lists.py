"""Content lists for the server stand-in: /content/List answers the list of data/lists.json whose zoneId and actionId
match the call's ZID and ActionID (an unknown list is not found, 404).
- rows: the list's resultItems, then its "series" ({count, and texts with %d} made into count rows), or else its
  imageItems; ParentID=id answers the children of that image instead (none: a failed status).
- paging: Page (from 1) of PageSize rows (default: the list's pageSize, else the file's); paging.pageCount is the
  number of pages; a page past the last one is a failed status.
- Key (a search): only the rows whose title or summary holds it; none: a failed status that says so.
- channels: one list action per list of the same "group" (title, displayStyle).
- "refused": that failed status, with the list's actions. "shake": one row picked at random; with "stock" each
  answer hands its row out, and an emptied list answers a failed status."""
import copy, random
from server import DATA, status, paged


def series(spec):
	rows = []
	for n in range(1, spec["count"] + 1):
		row = {k: (v % n if isinstance(v, str) and "%d" in v else v) for k, v in spec.items() if k != "count"}
		rows.append(row)
	return rows


def channels(lst):
	if "group" not in lst:
		return []
	return [{"title": l["title"], "zoneId": l["zoneId"], "actionId": l["actionId"], "actionType": 1,
			"viewType": l["viewType"], "displayStyle": l.get("displayStyle", 0), "keepHistory": True}
			for l in DATA["lists"]["lists"] if l.get("group") == lst["group"]]


def find_image(images, image_id):
	for image in images:
		if image.get("id") == image_id:
			return image
		found = find_image(image.get("children", []), image_id)
		if found:
			return found
	return None


def list_page(req):
	zid, aid = req.int("ZID"), req.int("ActionID")
	found = [l for l in DATA["lists"]["lists"] if l["zoneId"] == zid and l["actionId"] == aid]
	if not found:
		return 404, b"no such list", "text/plain"
	lst = found[0]
	if "refused" in lst:
		return {"status": status(False, lst["refused"], actions=lst.get("actions"))}
	results = lst.get("resultItems", []) + (series(lst["series"]) if "series" in lst else [])
	images = lst.get("imageItems", [])
	if req.get("Key"):
		results = [r for r in results if req.get("Key").lower() in (r.get("title", "") + " " + r.get("summary", "")).lower()]
		if not results and not images:
			return {"status": status(False, "没有找到相关内容")}
	if req.get("ParentID"):
		parent = find_image(images, req.get("ParentID"))
		images, results = (parent or {}).get("children", []), []
		if not images:
			return {"status": status(False, "This picture has no more pictures")}
	if lst.get("shake"):
		if not results:
			return {"status": status(False, "Nothing left to win", noRetry=True)}
		pick = random.choice(results)
		if lst.get("stock"):
			lst["resultItems"].remove(pick)
		results = [pick]
	page = req.int("Page", 1)
	rows, count = paged(results or images, page, req.int("PageSize") or lst.get("pageSize") or DATA["lists"]["pageSize"])
	if page > count:
		return {"status": status(False, "No more items")}
	rows = [{k: v for k, v in r.items() if k != "children"} for r in copy.deepcopy(rows)]
	return {"status": status(title=lst["title"]), "header": lst.get("header", ""), "paging": {"pageCount": count},
			"channels": channels(lst), "resultItems": rows if results else [], "imageItems": [] if results else rows}


ROUTES = {"/content/List": list_page}
