package com.albeza.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the payment server (platform.payment.example), a billing service that can't be had
 * here. It keeps each charge request (path and form body) and answers {"errno":"…"}: unpaid ("1")
 * unless a test's own call to answerErrno sets another answer. The JVM reaches it as its HTTP
 * proxy: http.proxyHost and http.proxyPort point at it.
 */
public class PaymentServer extends StandIn {
	private static PaymentServer instance;

	private volatile String errno = "1";

	/** Starts the stand-in once, or empties it and makes it answer unpaid again. */
	public static synchronized PaymentServer start() throws IOException {
		if (instance == null) {
			instance = new PaymentServer();
		}
		instance.clear();
		instance.errno = "1";
		return instance;
	}

	private PaymentServer() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				record(exchange.getRequestURI().getPath(), exchange.getRequestBody());
				byte[] answer = ("{\"errno\":\"" + errno + "\"}").getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, answer.length);
				OutputStream out = exchange.getResponseBody();
				out.write(answer);
				out.close();
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** The errno that later charges get; only a test sets it. */
	public void answerErrno(String errno) {
		this.errno = errno;
	}
}
