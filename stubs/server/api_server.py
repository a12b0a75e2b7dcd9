#!/usr/bin/env python3
"""Stand-in for the app's REST server (component_base/network/HttpService), which can't be had here.

A small replacement that does the work on this machine: the update check and the notices come from its own
stored data (data.json beside this file, or --data), card sync keeps the cards the app sends in a JSON file, file
uploads (the LeanCloud AVFile stand-in: POST files/<name>) are kept under the store dir and served back at the URL
the upload answers, and the pay/* endpoints are billing: they always answer unpaid, and an activation code or trade number is always
refused. Every answer has the app's shape {"success", "errorMSG", "data"}.

    python3 stubs/server/api_server.py [--port 0] [--data stubs/server/data.json] [--store DIR]

prints "listening on http://127.0.0.1:PORT/" once it serves; the app reaches it through the base_url setting.
"""
import argparse, json, mimetypes, os, re, sys, threading, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import quote, unquote, urlparse, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))


def ok(data=None):
    return {'success': True, 'errorMSG': '', 'data': data}


def fail(msg, data=None):
    return {'success': False, 'errorMSG': msg, 'data': data}


class Store:
    def __init__(self, data_file, store_dir):
        with open(data_file, encoding='utf-8') as f:
            self.data = json.load(f)
        self.path = os.path.join(store_dir, 'cards.json')
        self.files = os.path.join(store_dir, 'files')
        self.lock = threading.Lock()
        self.cards = {}
        if os.path.exists(self.path):
            with open(self.path, encoding='utf-8') as f:
                self.cards = json.load(f)

    def save_card(self, card):
        with self.lock:
            self.cards[card['id']] = card
            self._write()

    def trash_card(self, card_id):
        with self.lock:
            card = self.cards.get(card_id)
            if card is None:
                return False
            card['cardStatus'] = 1
            self._write()
            return True

    def delete_card(self, card_id):
        with self.lock:
            found = self.cards.pop(card_id, None) is not None
            self._write()
            return found

    def save_file(self, name, content):
        stored = uuid.uuid4().hex + '-' + os.path.basename(name)
        os.makedirs(self.files, exist_ok=True)
        with open(os.path.join(self.files, stored), 'wb') as f:
            f.write(content)
        return stored

    def _write(self):
        os.makedirs(os.path.dirname(self.path), exist_ok=True)
        with open(self.path, 'w', encoding='utf-8') as f:
            json.dump(self.cards, f, ensure_ascii=False)


class Handler(BaseHTTPRequestHandler):
    store = None

    def log_message(self, fmt, *args):
        pass

    def _body(self):
        length = int(self.headers.get('Content-Length') or 0)
        raw = self.rfile.read(length).decode('utf-8') if length else ''
        if 'json' in (self.headers.get('Content-Type') or ''):
            return json.loads(raw or 'null')
        return {k: v[0] for k, v in parse_qs(raw).items()}

    def _send(self, answer, status=200):
        body = json.dumps(answer, ensure_ascii=False).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def _file(self, method, path):
        if method == 'POST':
            content = self.rfile.read(int(self.headers.get('Content-Length') or 0))
            stored = self.store.save_file(unquote(path), content)
            return self._send(ok({'url': 'http://%s/files/%s' % (self.headers['Host'], quote(stored))}))
        file = os.path.join(self.store.files, os.path.basename(unquote(path)))
        if method != 'GET' or not os.path.isfile(file):
            return self._send(fail('not found'), 404)
        with open(file, 'rb') as f:
            content = f.read()
        self.send_response(200)
        self.send_header('Content-Type', mimetypes.guess_type(file)[0] or 'application/octet-stream')
        self.send_header('Content-Length', str(len(content)))
        self.end_headers()
        self.wfile.write(content)

    def _route(self, method):
        path = urlparse(self.path).path.strip('/')
        data = self.store.data
        body = self._body() if method in ('POST', 'PUT') else None
        m = re.fullmatch(r'conf/queryUpdate/(-?\d+)', path)
        if method == 'GET' and m:
            latest = data.get('update')
            newer = latest if latest and latest.get('verCode', 0) > int(m.group(1)) else None
            return ok(newer)
        if method == 'GET' and path == 'conf/queryNotice':
            return ok(data.get('notices', []))
        if method == 'GET' and path == 'pay/query_price':
            return ok(data.get('price'))
        if path.startswith('pay/'):
            if path == 'pay/queryBindDevices':
                return ok([])
            if path == 'pay/requestOrder':
                return fail(data.get('unpaid', 'not paid'))
            return ok({'result': False, 'code': 0, 'msg': data.get('unpaid', 'not paid')})
        if method in ('POST', 'PUT') and path == 'card':
            self.store.save_card(body)
            return ok({'result': True, 'code': 1, 'msg': ''})
        if method == 'POST' and path == 'card/list':
            for card in body or []:
                self.store.save_card(card)
            return ok({'result': True, 'code': 1, 'msg': ''})
        m = re.fullmatch(r'card/trashCard/([^/]+)', path)
        if method == 'PUT' and m:
            found = self.store.trash_card(m.group(1))
            return ok({'result': found, 'code': 1 if found else 0, 'msg': ''})
        m = re.fullmatch(r'card/([^/]+)', path)
        if method == 'DELETE' and m:
            found = self.store.delete_card(m.group(1))
            return ok({'result': found, 'code': 1 if found else 0, 'msg': ''})
        if method == 'GET' and m:
            return ok([c for c in self.store.cards.values() if c.get('uid') == m.group(1)])
        return None

    def _handle(self, method):
        path = urlparse(self.path).path.strip('/')
        if path.startswith('files/'):
            return self._file(method, path[len('files/'):])
        answer = self._route(method)
        if answer is None:
            self._send(fail('not found'), 404)
        else:
            self._send(answer)

    def do_GET(self):
        self._handle('GET')

    def do_POST(self):
        self._handle('POST')

    def do_PUT(self):
        self._handle('PUT')

    def do_DELETE(self):
        self._handle('DELETE')


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--port', type=int, default=0)
    parser.add_argument('--data', default=os.path.join(HERE, 'data.json'))
    parser.add_argument('--store', default=os.path.join(HERE, '..', '..', 'target', 'api-server'))
    args = parser.parse_args()
    Handler.store = Store(args.data, args.store)
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    print('listening on http://127.0.0.1:%d/' % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
