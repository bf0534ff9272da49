package com.albeza.stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * What the servers' stand-ins share: each request they take is kept as {path, body}, in the order
 * it came, for tests and the example to read.
 */
public abstract class StandIn {
	private final List<String[]> requests = new ArrayList<String[]>();

	protected void record(String path, InputStream body) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = body.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		synchronized (requests) {
			requests.add(new String[]{path, new String(bytes.toByteArray(), StandardCharsets.UTF_8)});
			requests.notifyAll();
		}
	}

	public List<String[]> received() {
		synchronized (requests) {
			return new ArrayList<String[]>(requests);
		}
	}

	void clear() {
		synchronized (requests) {
			requests.clear();
		}
	}

	/**
	 * The body of the first request to path whose body holds fragment, waiting for it 10 seconds at
	 * most; null when none came.
	 */
	public String await(String path, String fragment) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		synchronized (requests) {
			while (true) {
				for (String[] request : requests) {
					if (request[0].equals(path) && request[1].contains(fragment)) {
						return request[1];
					}
				}
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					return null;
				}
				requests.wait(left);
			}
		}
	}
}
