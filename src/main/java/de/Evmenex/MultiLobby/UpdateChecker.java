package de.Evmenex.MultiLobby;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class UpdateChecker {
	
	private MultiLobby plugin;
	private String url;
	
	public UpdateChecker(MultiLobby multiLobby, String url) {
		this.plugin = multiLobby;
		this.url = url;
	}
	
	/**
	 * Reads the plugin page's file feed. The title of its first item names the newest file, e.g.
	 * "MultiLobby v2.1"; true when that version is not the one in plugin.yml. A feed that can't be
	 * read or parsed gives false.
	 */
	public boolean updateNeeded() {
		try {
			URLConnection con = new URL(url).openConnection();
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
			try (InputStream in = con.getInputStream()) {
				Element item = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("item").item(0);
				String titel = item.getElementsByTagName("title").item(0).getTextContent().trim();
				return !titel.replaceFirst(".* v", "").equalsIgnoreCase(plugin.getDescription().getVersion());
			}
		} catch (Exception e) {
			return false;
		}
	}

}
