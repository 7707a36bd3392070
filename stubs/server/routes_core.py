"""The home config for the server stand-in (data/core.json).
/content/Main: MainConfig (status, menuGroups, menuItems, hideAccount, banner). Image and web addresses given
relative in the data are answered as addresses of this server.
Each call's LoginStr is kept in STATE["homeLogins"].
/_core/down?count=n&message=: the next n home calls fail with that message (tests of the load-error dialog).
/_core/logins: the LoginStr of each home call so far."""
import copy
from server import DATA, STATE, status


def absolute(req, url):
	return req.base + url if url.startswith("/") else url


def fix(req, item):
	if item.get("actionType") in (10, 14) and item.get("sourceId", "").startswith("/"):
		item["sourceId"] = absolute(req, item["sourceId"])
	return item


def home(req):
	STATE.setdefault("homeLogins", []).append(req.get("LoginStr"))
	down = STATE.get("coreDown")
	if down and down["count"] > 0:
		down["count"] -= 1
		return {"status": status(False, down["message"])}
	d = copy.deepcopy(DATA["core"]["main"])
	for group in d["menuGroups"]:
		group["items"] = [fix(req, i) for i in group["items"]]
	d["menuItems"] = [fix(req, i) for i in d["menuItems"]]
	banner = d.get("banner")
	if banner:
		banner["iconUrl"] = absolute(req, banner["iconUrl"])
		banner["items"] = [fix(req, i) for i in banner["items"]]
	return dict(d, status=status())


def down(req):
	STATE["coreDown"] = {"count": req.int("count", 1), "message": req.get("message", DATA["core"]["downMessage"])}
	return {"status": status()}


def logins(req):
	return {"logins": STATE.get("homeLogins", [])}


ROUTES = {"/content/Main": home, "/_core/down": down, "/_core/logins": logins}
