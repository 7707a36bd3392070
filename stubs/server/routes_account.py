"""Accounts, update check and new-content notices for the server stand-in (data/account.json).
/passport/*: the users of the data file, kept in memory (registrations, renames and new passwords change them until
/_reset); a login answers the user's login string, which later calls send back as LoginStr. /passport/UserRegAuto makes
one account per device (DevID) with a generated name and password. /apns/Bind keeps the push token of a device.
/content/NewCheck counts the contents newer than the client's LastID. /utility/Update compares the client's Ver
with the release of the data file; /download/client.apk is a placeholder installer.
The push server: a socket server on 127.0.0.1, port $PUSH_PORT (default 18088, the app's string push_port), started
when this file is loaded. It reads the client's frames (45-byte header: hand, vision, cmdId, randomId, 32-byte token,
time, length; then the body), acknowledges each (hand 2, same cmdId and randomId), and after a register (cmdId 1)
pushes (hand 3, cmdId 3, UTF-8 text) the newest content that this token was not sent yet.
A test's own call GET /_push?Raw=<hex> writes the raw bytes to every connected push client; GET /_update?Down=1
makes the update check answer an error (the service is down) until /_reset."""
import hashlib, os, random, socket, struct, threading, time
from server import DATA, STATE, LOCK, status

HEADER = struct.Struct(">bhhh32sih")


def account():
	return DATA["account"]


def msg(key):
	return account()["messages"][key]


def find_user(name):
	for user in account()["users"]:
		if user["username"] == name:
			return user
	return None


def login_str(user):
	"""The login string of a user: kept by the server across restarts, new after a rename."""
	return hashlib.md5(("login:" + user["username"]).encode("utf-8")).hexdigest()


def login_answer(user, message):
	return {"status": status(True, message), "loginStr": login_str(user)}


def logged_in(req):
	return next((u for u in account()["users"] if req.get("LoginStr") and login_str(u) == req.get("LoginStr")), None)


def user_login(req):
	user = find_user(req.get("u"))
	if user is None or user["password"] != req.form.get("p"):  # the password comes in the POST body
		return {"status": status(False, msg("wrongLogin")), "loginStr": ""}
	return login_answer(user, msg("loggedIn"))


def user_reg(req):
	name, password = req.get("UserName"), req.get("PassWord")
	if not name or not password:
		return {"status": status(False, msg("empty")), "loginStr": ""}
	if find_user(name) is not None:
		return {"status": status(False, msg("taken")), "loginStr": ""}
	user = {"username": name, "password": password, "phone": req.get("UserPhone"), "email": req.get("UserEmail"), "device": ""}
	account()["users"].append(user)
	return login_answer(user, msg("registered"))


def user_reg_auto(req):
	device = req.get("DevID")
	user = next((u for u in account()["users"] if device and u["device"] == device), None)
	if user is None:
		n = len(account()["users"]) + 1
		while find_user("%s%d" % (req.get("DevName", "user").lower(), n)) is not None:
			n += 1
		user = {"username": "%s%d" % (req.get("DevName", "user").lower(), n), "password": "%06d" % random.randint(0, 999999),
				"phone": "", "email": "", "device": device}
		account()["users"].append(user)
	answer = login_answer(user, msg("registered"))
	answer.update(username=user["username"], password=user["password"])
	return answer


def user_name_edit(req):
	user = logged_in(req)
	if user is None:
		return {"status": status(False, msg("notLoggedIn")), "loginStr": ""}
	if user["password"] != req.get("PassWord"):
		return {"status": status(False, msg("wrongPassword")), "loginStr": req.get("LoginStr")}
	name = req.get("NewUserName")
	if not name:
		return {"status": status(False, msg("empty")), "loginStr": req.get("LoginStr")}
	if find_user(name) not in (None, user):
		return {"status": status(False, msg("taken")), "loginStr": req.get("LoginStr")}
	user["username"] = name
	return {"status": status(True, msg("changed")), "loginStr": login_str(user)}


def user_psw_edit(req):
	user = logged_in(req)
	if user is None:
		return {"status": status(False, msg("notLoggedIn"))}
	if user["password"] != req.get("OldPassWord"):
		return {"status": status(False, msg("wrongPassword"))}
	if not req.get("NewPassWord"):
		return {"status": status(False, msg("empty"))}
	user["password"] = req.get("NewPassWord")
	return {"status": status(True, msg("changed"))}


def bind(req):
	token = req.get("TOKEN")
	if not token:
		return {"status": status(False, msg("noToken"))}
	STATE.setdefault("tokens", {})[token] = {"DevID": req.get("DevID"), "LoginStr": req.get("LoginStr")}
	return {"status": status(True, msg("bound"))}


def new_check(req):
	last = req.int("LastID")
	zone = req.int("ZID")
	newer = [c for c in account()["contents"] if c["id"] > last and (zone == 0 or c["zoneId"] == zone)]
	if not newer:
		return {"status": status(), "lastId": str(last), "newCount": 0, "content": "", "zhuiType": 0, "zhuiId": 0}
	newest = max(newer, key=lambda c: c["id"])
	return {"status": status(), "lastId": str(newest["id"]), "newCount": len(newer), "content": newest["content"],
			"zhuiType": newest["zhuiType"], "zhuiId": newest["zhuiId"]}


def update(req):
	if STATE.get("updateDown"):
		return 503, b"update service down", "text/plain"
	release = account()["release"]
	if req.int("Ver") >= release["versionCode"]:
		return {"status": status(False, msg("latest")), "version": "", "size": "", "downloadUrl": ""}
	return {"status": status(True, msg("newer")), "version": release["version"], "size": release["size"],
			"downloadUrl": req.base + "/download/" + release["file"]}


def apk(req):
	return account()["apk"].encode("utf-8"), "application/vnd.android.package-archive"


def set_update_down(req):
	STATE["updateDown"] = req.get("Down") == "1"
	return 200, b"ok", "text/plain"


# --- the push server ---
CLIENTS = []


def frame(hand, cmd_id, random_id, token, body=b""):
	return HEADER.pack(hand, 1, cmd_id, random_id, token, int(time.time()), len(body)) + body


def push_newest(conn, token):
	"""Sends the newest content that this token was not sent yet."""
	with LOCK:
		sent = STATE.setdefault("pushed", {})
		contents = [c for c in account()["contents"] if c["id"] > sent.get(token, 0)]
		if not contents:
			return
		newest = max(contents, key=lambda c: c["id"])
		sent[token] = newest["id"]
	conn.sendall(frame(3, 3, 0, token, newest["content"].encode("utf-8")))


def read_exactly(conn, n):
	data = b""
	while len(data) < n:
		part = conn.recv(n - len(data))
		if not part:
			raise EOFError()
		data += part
	return data


def serve_client(conn):
	CLIENTS.append(conn)
	try:
		while True:
			hand, vision, cmd_id, random_id, token, sent_at, length = HEADER.unpack(read_exactly(conn, HEADER.size))
			if length > 0:
				read_exactly(conn, length)
			conn.sendall(frame(2, cmd_id, random_id, token))
			if cmd_id == 1:
				push_newest(conn, token)
	except (EOFError, OSError, struct.error):
		pass
	finally:
		CLIENTS.remove(conn)
		conn.close()


def push_server(port):
	listener = socket.socket(socket.AF_INET, socket.SOCK_STREAM)
	listener.setsockopt(socket.SOL_SOCKET, socket.SO_REUSEADDR, 1)
	listener.bind(("127.0.0.1", port))
	listener.listen(8)
	while True:
		conn, _ = listener.accept()
		threading.Thread(target=serve_client, args=(conn,), daemon=True).start()


def push_raw(req):
	data = bytes.fromhex(req.get("Raw"))
	for conn in list(CLIENTS):
		conn.sendall(data)
	return 200, str(len(CLIENTS)).encode(), "text/plain"


threading.Thread(target=push_server, args=(int(os.environ.get("PUSH_PORT", "18088")),), daemon=True).start()

ROUTES = {"/passport/UserLogin": user_login, "/passport/UserReg": user_reg, "/passport/UserRegAuto": user_reg_auto,
		"/passport/UserNameEdit": user_name_edit, "/passport/UserPswEdit": user_psw_edit, "/apns/Bind": bind,
		"/content/NewCheck": new_check, "/utility/Update": update, "/download/client.apk": apk,
		"/_update": set_update_down, "/_push": push_raw}
