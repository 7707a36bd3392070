"""Module pages for the server stand-in: /content/ModulePage answers the page of data/modules.json whose zoneId
and actionId match the call's ZID and ActionID. A known zone without that page refuses (status not success);
an unknown zone is not found (404)."""
from server import DATA, status


def module_page(req):
	zid, aid = req.int("ZID"), req.int("ActionID")
	zone = [p for p in DATA["modules"]["pages"] if p["zoneId"] == zid]
	if not zone:
		return 404, b"no such zone", "text/plain"
	for p in zone:
		if p["actionId"] == aid:
			page = {k: v for k, v in p.items() if k not in ("zoneId", "actionId", "title")}
			page["status"] = status(title=p.get("title", ""))
			return page
	# The refusal offers the zone's pages instead.
	pages = [{"title": p.get("title", ""), "zoneId": zid, "actionId": p["actionId"], "pageCount": 1} for p in zone]
	return {"status": status(False, "This page is no longer available", actions=pages)}


ROUTES = {"/content/ModulePage": module_page}
