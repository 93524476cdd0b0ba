#!/usr/bin/env python3
"""Stand-in for the tour operator's WordPress REST API, which can't be had here.

A small working replacement for the routes and parameters that the app sends under
/wp-json/wp/v2/: the taxonomy terms tour-format and st_tour_type, and the posts st_tours and
st_cars, read from wp-data.json beside this file. Filtering, ordering, paging and embedding are
computed per request; errors come back as WordPress answers them, with a JSON body. Links and
image URLs point at this server itself (from the request's Host): it serves the placeholder images
of media/ and, for a post's link, a plain page with its title and excerpt.

Usage: python3 stubs/wp_stand_in.py [port]   (default 8089, the port of the app's base_url)
"""
import html
import json
import math
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
PREFIX = '/wp-json/wp/v2/'
with open(os.path.join(HERE, 'wp-data.json'), encoding='utf-8') as data_file:
    DATA = json.load(data_file)
MEDIA = {m['id']: m for m in DATA['media']}


class RestError(Exception):
    def __init__(self, status, code, message):
        super().__init__(message)
        self.status, self.code, self.message = status, code, message


def invalid(name):
    return RestError(400, 'rest_invalid_param', 'Invalid parameter(s): %s' % name)


def first(query, name, default=''):
    values = query.get(name)
    return values[0] if values else default


def id_list(query, name):
    """Ids from a comma list, or from a repeated parameter such as include[]."""
    ids = []
    for value in query.get(name, []):
        for part in value.split(','):
            part = part.strip()
            if not part:
                continue
            if not part.isdigit():
                raise invalid(name)
            ids.append(int(part))
    return ids


def page_of(items, query):
    per_page = first(query, 'per_page', '10')
    if not per_page.isdigit() or not 1 <= int(per_page) <= 100:
        raise invalid('per_page')
    page = first(query, 'page', '1')
    if not page.isdigit() or int(page) < 1:
        raise invalid('page')
    per_page, page = int(per_page), int(page)
    pages = math.ceil(len(items) / per_page)
    if page > pages and items:
        raise RestError(400, 'rest_post_invalid_page_number',
                        'The page number requested is larger than the number of pages available.')
    return items[(page - 1) * per_page:page * per_page], len(items), pages


def media_json(media_id, base):
    media = MEDIA[media_id]
    url = base + '/media/' + media['file']
    size = {'file': media['file'], 'mime_type': 'image/png', 'source_url': url}
    return {'id': media_id, 'media_type': 'image', 'mime_type': 'image/png', 'source_url': url,
            'media_details': {'sizes': {'medium': size, 'large': size, 'full': size}}}


def embed(item, source, query, base):
    if '_embed' in query and source['featured_media']:
        item['_embedded'] = {'wp:featuredmedia': [media_json(source['featured_media'], base)]}
    return item


def terms(taxonomy, query, base):
    found = DATA['terms'][taxonomy]
    if 'parent' in query:
        parent = first(query, 'parent')
        if not parent.isdigit():
            raise invalid('parent')
        found = [t for t in found if t['parent'] == int(parent)]
    orderby = first(query, 'orderby') or first(query, 'order_by') or 'name'
    if orderby not in ('name', 'description', 'id'):
        raise invalid('orderby')
    found = sorted(found, key=lambda t: t[orderby], reverse=first(query, 'order') == 'desc')
    found, total, pages = page_of(found, query)
    result = []
    for term in found:
        image = base + '/media/' + MEDIA[term['featured_media']]['file'] if term['featured_media'] else ''
        children = any(t['parent'] == term['id'] for t in DATA['terms'][taxonomy])
        item = dict(term, slug=str(term['id']), taxonomy=taxonomy,
                    count=sum(1 for p in DATA['posts'] if term['id'] in p.get(taxonomy, [])),
                    acf={'tour_format_image': image, 'haschildren': children})
        result.append(embed(item, term, query, base))
    return result, total, pages


def posts(post_type, query, base):
    found = [p for p in DATA['posts'] if p['type'] == post_type]
    include = id_list(query, 'include[]') + id_list(query, 'include')
    if include:
        found = [p for p in found if p['id'] in include]
    formats = id_list(query, 'tour-format')
    if formats:
        match = all if first(query, 'multi-format') == '1' else any
        found = [p for p in found if match(f in p['tour-format'] for f in formats)]
    for taxonomy in ('st_tour_type', 'st_category_cars'):
        wanted = id_list(query, taxonomy)
        if wanted:
            found = [p for p in found if any(w in p.get(taxonomy, []) for w in wanted)]
    places = [a.strip().lower() for a in first(query, 'address').split(',') if a.strip()]
    if places and 'tutti' not in places:  # the app sends "Tutti" for every city
        found = [p for p in found if any(a in p['address'].lower() for a in places)]
    departure = first(query, 'data_di_partenza')
    if departure:
        if not (departure.isdigit() and len(departure) == 8):
            raise invalid('data_di_partenza')
        found = [p for p in found if p['data_di_partenza'] >= departure]
    orderby = first(query, 'orderby', 'date')
    descending = first(query, 'order', 'desc') != 'asc'
    if orderby in ('include', 'include_slugs') and include:
        found.sort(key=lambda p: include.index(p['id']))
    elif orderby in ('date', 'data_di_partenza', 'id', 'title', 'include', 'include_slugs'):
        key = 'date' if orderby.startswith('include') else orderby
        found.sort(key=lambda p: p[key], reverse=descending)
    else:
        raise invalid('orderby')
    found, total, pages = page_of(found, query)
    result = []
    for post in found:
        item = dict(post, link='%s/%s/%s/' % (base, post_type, post['slug']),
                    title={'rendered': html.escape(post['title'], quote=False)},
                    excerpt={'rendered': '<p>%s</p>\n' % html.escape(post['excerpt'], quote=False)})
        result.append(embed(item, post, query, base))
    return result, total, pages


ROUTES = {'tour-format': terms, 'st_tour_type': terms, 'st_tours': posts, 'st_cars': posts}


class Handler(BaseHTTPRequestHandler):
    def send(self, status, body, content_type, headers=()):
        self.send_response(status)
        self.send_header('Content-Type', content_type)
        self.send_header('Content-Length', str(len(body)))
        for name, value in headers:
            self.send_header(name, value)
        self.end_headers()
        self.wfile.write(body)

    def send_json(self, status, value, headers=()):
        self.send(status, json.dumps(value, ensure_ascii=False).encode('utf-8'),
                  'application/json; charset=UTF-8', headers)

    def do_GET(self):
        url = urlsplit(self.path)
        base = 'http://' + self.headers.get('Host', '127.0.0.1')
        path = url.path
        try:
            if path.startswith(PREFIX):
                route = path[len(PREFIX):].strip('/')
                if route not in ROUTES:
                    raise RestError(404, 'rest_no_route', 'No route was found matching the URL and request method.')
                query = parse_qs(url.query, keep_blank_values=True)
                items, total, pages = ROUTES[route](route, query, base)
                self.send_json(200, items, (('X-WP-Total', str(total)), ('X-WP-TotalPages', str(pages))))
            elif path.startswith('/media/') and os.path.basename(path) in {m['file'] for m in MEDIA.values()}:
                with open(os.path.join(HERE, 'media', os.path.basename(path)), 'rb') as image:
                    self.send(200, image.read(), 'image/png')
            else:
                page = [p for p in DATA['posts'] if path == '/%s/%s/' % (p['type'], p['slug'])]
                if not page:
                    raise RestError(404, 'rest_no_route', 'No route was found matching the URL and request method.')
                body = '<html><head><meta charset="utf-8"><title>{0}</title></head><body><h1>{0}</h1><p>{1}</p></body></html>'
                self.send(200, body.format(html.escape(page[0]['title']), html.escape(page[0]['excerpt'])).encode('utf-8'),
                          'text/html; charset=UTF-8')
        except RestError as error:
            self.send_json(error.status, {'code': error.code, 'message': error.message, 'data': {'status': error.status}})

    def log_message(self, format, *args):
        sys.stderr.write('wp-stand-in: %s\n' % (format % args))


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    server = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    print('WordPress REST stand-in on http://127.0.0.1:%d%s' % (port, PREFIX), flush=True)
    server.serve_forever()
