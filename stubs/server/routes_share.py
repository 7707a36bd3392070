"""Share and pay for the server stand-in (data/share.json).
/content/share2aiidnew: the share form (ActionGroup) for the shared ActionItem and share target: one action that
sends a link to the shared content to WeChat (actionType 104 friends / 105 moments) and a text field; submitting
the form answers with that action to run. An item with nothing to link to, or an unknown target, is refused. Each
share is kept in STATE["shares"].
/pay/PayList: the pay methods and the order string of the order named by SourceID. /pay/Pay: the payment stand-in
(payments can't be made here): it answers the order unpaid, unless a test's own call GET /_pay/paid?OrderID=<id>
set it paid. /download/alipay.apk: a small placeholder file."""
from urllib.parse import parse_qsl, quote, urlencode
from server import DATA, STATE, status


def absolute(req, url):
	if not url or url.startswith("http://") or url.startswith("https://"):
		return url
	return req.base + ("" if url.startswith("/") else "/") + url


def share(req):
	d = DATA["share"]
	msg = d["messages"]
	item = req.action()
	target = d["targets"].get(req.get("sharetype"))
	if target is None:
		return {"status": status(False, msg["target"])}
	if not item.get("sourceId"):
		return {"status": status(False, msg["nothing"])}
	link = req.base + d["link"].format(zoneId=item.get("zoneId", 0), actionId=item.get("actionId", 0), sourceId=quote(str(item["sourceId"])))
	shares = STATE.setdefault("shares", [])
	shares.append({"sourceId": item["sourceId"], "sharetype": req.int("sharetype"), "title": req.get("title")})
	send = {"actionType": target["actionType"], "title": req.get("title"), "description": req.get("description"),
			"imageUrl": absolute(req, req.get("imgurl")), "sourceId": link, "zoneId": d["submitZone"], "actionId": len(shares)}
	# Submitting the form (/content/ActionSubmit of routes_actions.py runs "zoneId:actionId") answers with this action.
	actions = DATA.setdefault("actions", {}).setdefault("actions", {})
	actions["%d:%d" % (d["submitZone"], len(shares))] = {"message": target["title"], "actions": [send]}
	field = dict(d["field"], value=req.get("description"))
	return {"status": status(title=target["title"]), "target": None, "items": [send], "fields": [field]}


def pay_list(req):
	d = DATA["share"]
	order = d["orders"].get(req.get("SourceID"))
	if order is None:
		return {"status": status(False, d["messages"]["order"])}
	data = urlencode({"OrderID": req.get("SourceID"), "Amount": order["amount"], "Subject": order["subject"]})
	return {"status": status(title=order["subject"]), "orderData": data, "payItems": d["payItems"]}


def pay(req):
	d = DATA["share"]
	msg = d["messages"]
	order_id = dict(parse_qsl(req.get("OrderData"))).get("OrderID")
	if order_id not in d["orders"]:
		return {"status": status(False, msg["order"])}
	if req.int("PayType") not in [p["code"] for p in d["payItems"]]:
		return {"status": status(False, msg["payType"])}
	if order_id in STATE.get("paid", set()):
		return {"status": status(True, msg["paid"])}
	return {"status": status(False, msg["unpaid"])}


def set_paid(req):
	STATE.setdefault("paid", set()).add(req.get("OrderID"))
	return 200, b"ok", "text/plain"


def apk(req):
	return DATA["share"]["apk"].encode("utf-8"), "application/vnd.android.package-archive"


ROUTES = {"/content/share2aiidnew": share, "/pay/PayList": pay_list, "/pay/Pay": pay, "/_pay/paid": set_paid,
		"/download/alipay.apk": apk}
