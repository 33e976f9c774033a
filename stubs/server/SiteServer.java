// Stand-in for the site server, which can't be had here: a small working HTTP server on this machine.
// /birControl/iPhoneGetSite.do answers, in UTF-8 XML, with the sites of the data file that lie within
// lowerlon..upperlon and lowerlat..upperlat and offer the asked medicineType and giveType (-1: any);
// every other /birControl/ path serves a file from the data file's folder (the sites' pictures).
// The app reaches it through the JVM's proxy settings: http.proxyHost=127.0.0.1, http.proxyPort=PORT.
// Run: java stubs/server/SiteServer.java PORT DATA_FILE
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SiteServer {
	// the data file's lists of the types a site offers; the answer carries every other attribute
	private static final String MEDICINE = "medicineTypes";
	private static final String GIVE = "giveTypes";

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		File data = new File(args[1]).getCanonicalFile();
		NodeList sites = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(data)
				.getDocumentElement().getElementsByTagName("site");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/birControl/iPhoneGetSite.do", exchange -> answer(exchange, sites));
		server.createContext("/birControl/", exchange -> file(exchange, data.getParentFile()));
		server.start();
		System.out.println("site server on 127.0.0.1:" + port + " with " + sites.getLength() + " sites");
	}

	private static void answer(HttpExchange exchange, NodeList sites) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
		}
		StringBuilder found = new StringBuilder();
		try {
			double upperLon = Double.parseDouble(query.get("upperlon"));
			double upperLat = Double.parseDouble(query.get("upperlat"));
			double lowerLon = Double.parseDouble(query.get("lowerlon"));
			double lowerLat = Double.parseDouble(query.get("lowerlat"));
			int medicineType = Integer.parseInt(query.get("medicineType"));
			int giveType = Integer.parseInt(query.get("giveType"));
			for (int i = 0; i < sites.getLength(); i++) {
				Element site = (Element) sites.item(i);
				double lon = Double.parseDouble(site.getAttribute("lon"));
				double lat = Double.parseDouble(site.getAttribute("lat"));
				if (lon >= lowerLon && lon <= upperLon && lat >= lowerLat && lat <= upperLat
						&& offers(site, MEDICINE, medicineType) && offers(site, GIVE, giveType)) {
					found.append(answerOf(site));
				}
			}
		} catch (NullPointerException | NumberFormatException e) {
			send(exchange, 400, "text/plain; charset=UTF-8", ("bad query: " + e.getMessage()).getBytes(UTF_8));
			return;
		}
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<sites HasSite=\""
				+ (found.length() == 0 ? "N" : "Y") + "\">\n" + found + "</sites>\n";
		send(exchange, 200, "text/xml; charset=UTF-8", xml.getBytes(UTF_8));
	}

	private static boolean offers(Element site, String list, int type) {
		return type == -1 || Arrays.asList(site.getAttribute(list).trim().split("\\s+")).contains(String.valueOf(type));
	}

	private static String answerOf(Element site) {
		StringBuilder xml = new StringBuilder("  <site");
		NamedNodeMap attributes = site.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			String name = attributes.item(i).getNodeName();
			if (!name.equals(MEDICINE) && !name.equals(GIVE)) {
				xml.append(' ').append(name).append("=\"").append(attributes.item(i).getNodeValue()
						.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;")).append('"');
			}
		}
		return xml.append("/>\n").toString();
	}

	private static void file(HttpExchange exchange, File folder) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/birControl/".length());
		File file = new File(folder, path).getCanonicalFile();
		if (!file.getPath().startsWith(folder.getPath() + File.separator) || !file.isFile()) {
			send(exchange, 404, "text/plain; charset=UTF-8", ("not found: " + path).getBytes(UTF_8));
			return;
		}
		String type = URLConnection.guessContentTypeFromName(file.getName());
		send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
