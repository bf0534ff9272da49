package com.albeza.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Small working replacement for the statistics server (https://stat.example), which can't be had
 * here. It accepts each event, keeps it as {path, JSON body} in the order it came and answers 200.
 * The JVM reaches it as its HTTPS proxy: a local socket answers the CONNECT and hands the bytes on
 * to an in-process HTTPS server whose certificate, for stat.example, the build makes with keytool
 * (system properties stat.keystore and stat.truststore name the files).
 */
public class StatisticsServer extends StandIn {
	private static StatisticsServer instance;

	/** Starts the stand-in once, or empties it. */
	public static synchronized StatisticsServer start() throws Exception {
		if (instance == null) {
			instance = new StatisticsServer();
		}
		instance.clear();
		return instance;
	}

	private StatisticsServer() throws Exception {
		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		FileInputStream in = new FileInputStream(System.getProperty("stat.keystore"));
		keyStore.load(in, password);
		in.close();
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, password);
		SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(keyManagers.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				record(exchange.getRequestURI().getPath(), exchange.getRequestBody());
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
			}
		});
		server.start();
		final int httpsPort = server.getAddress().getPort();

		final ServerSocket tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread acceptor = new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					try {
						Socket client = tunnel.accept();
						// The CONNECT target is read and dropped, unlike a real proxy: every
						// tunnel goes to this in-process server, whatever host was asked for.
						readHeaders(client.getInputStream());
						client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
						Socket target = new Socket("127.0.0.1", httpsPort);
						pipe(client.getInputStream(), target.getOutputStream(), target);
						pipe(target.getInputStream(), client.getOutputStream(), client);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
		acceptor.setDaemon(true);
		acceptor.start();

		// Unlike reaching the real stat.example, these settings are process-wide: the build's
		// trust store becomes the JVM default, and HTTPS requests that use the default proxy
		// settings all enter the tunnel socket.
		System.setProperty("javax.net.ssl.trustStore", System.getProperty("stat.truststore"));
		System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
	}

	/** The CONNECT request's header, byte by byte so that no TLS byte after it is taken. */
	private static void readHeaders(InputStream in) throws IOException {
		int matched = 0;
		int b;
		while (matched < 4 && (b = in.read()) != -1) {
			matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
		}
	}

	private static void pipe(final InputStream from, final OutputStream to, final Socket toSocket) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] buffer = new byte[8192];
				int n;
				try {
					while ((n = from.read(buffer)) != -1) {
						to.write(buffer, 0, n);
						to.flush();
					}
					toSocket.shutdownOutput();
				} catch (IOException e) {
					// one side has closed
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
	}
}
