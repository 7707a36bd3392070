"""API forms and server actions for the server stand-in (data/actions.json).
/content/ApiForm?ZID=&ActionID=: the form (ActionGroup: status, target, items, fields) named "ZID:ActionID", or by
ActionID alone (links "actionitems:<n>" carry only the number); a field shows the value last submitted for it; a form
with needLogin refuses a call without LoginStr and offers loginActions.
/content/ActionSubmit?ActionItem=<json>: runs the action "zoneId:actionId" of the item with the values sent as
&name=value (GET) or as multipart/form-data parts (POST); a required value left empty is refused; each run is kept in
STATE["submitted"][key], and "{count}" in the answer is the number of runs so far."""
import re
from server import DATA, STATE, status


def key_of(zone, action):
	return "%s:%s" % (zone, action)


def last_values(form):
	values = {}
	for item in form["items"]:
		runs = STATE.get("submitted", {}).get(key_of(item.get("zoneId", 0), item.get("actionId", 0)), [])
		if runs:
			values.update(runs[-1]["values"])
	return values


def api_form(req):
	d = DATA["actions"]
	form = d["forms"].get(key_of(req.int("ZID"), req.int("ActionID"))) or d["forms"].get(str(req.int("ActionID")))
	if form is None:
		return {"status": status(False, d["messages"]["form"])}
	if form.get("needLogin") and not req.get("LoginStr"):
		return {"status": status(False, d["messages"]["login"], actions=d["loginActions"])}
	last = last_values(form)
	fields = [dict(f, value=last.get(f["name"], f["value"])) if f["type"] in (1, 2) else f for f in form["fields"]]
	return {"status": status(title=form["title"]), "target": form["target"], "items": form["items"], "fields": fields}


def multipart(req):
	"""The text parts of a multipart/form-data body; a file part gives its file name."""
	ctype = req.handler.headers.get("Content-Type", "")
	m = re.search(r'boundary="?([^";]+)"?', ctype)
	if not m or not req.body:
		return {}
	values = {}
	for part in req.body.split(b"--" + m.group(1).encode()):
		head, _, data = part.partition(b"\r\n\r\n")
		name = re.search(rb'name="([^"]*)"', head)
		if not name:
			continue
		filename = re.search(rb'filename="([^"]*)"', head)
		value = filename.group(1) if filename else data[:-2] if data.endswith(b"\r\n") else data
		values[name.group(1).decode("utf-8")] = value.decode("utf-8", "replace")
	return values


def action_submit(req):
	d = DATA["actions"]
	item = req.action()
	key = key_of(item.get("zoneId", 0), item.get("actionId", 0))
	action = d["actions"].get(key)
	if action is None:
		return {"status": status(False, d["messages"]["action"])}
	common = {"ActionItem", "LoginStr", "DevID", "ClientType", "Ver"}
	values = {k: v for k, v in req.params.items() if k not in common}
	values.update(multipart(req))
	for name in action.get("required", []):
		if not values.get(name, "").strip():
			return {"status": status(False, d["messages"]["required"].format(title=title_of(name)))}
	runs = STATE.setdefault("submitted", {}).setdefault(key, [])
	runs.append({"values": values, "loginStr": req.get("LoginStr")})
	return {"status": status(True, action["message"].format(count=len(runs)), actions=action["actions"])}


def title_of(name):
	for form in DATA["actions"]["forms"].values():
		for f in form["fields"]:
			if f["name"] == name and f["title"]:
				return f["title"]
	return name


ROUTES = {"/content/ApiForm": api_form, "/content/ActionSubmit": action_submit}
