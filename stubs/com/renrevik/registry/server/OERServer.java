/*
 * Stand-in OER server (see README, "Stand-ins"): the program. It serves the
 * repository of a seed file on a loopback port, over HTTP: the registry calls that
 * RenrevikRegistryStub sends, the files stored in the repository and the bundles
 * (zips) of an asset's stored files.
 */
package com.renrevik.registry.server;

import com.renrevik.registry.openapi.base.OpenAPIException;
import com.renrevik.registry.openapi.service.v300.RenrevikRegistry;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves a {@link Repository} at http://localhost:PORT/ (any base path, such as /oer):
 * <ul>
 * <li>POST .../services/RenrevikRegistry: a registry call;</li>
 * <li>GET .../files/ID?authtoken=TOKEN: a stored file;</li>
 * <li>GET .../bundles/ID?authtoken=TOKEN: a zip of an asset's stored files.</li>
 * </ul>
 */
public class OERServer {

	private static final Pattern DOWNLOAD = Pattern.compile("/(files|bundles)/(\\d+)$");

	static {
		// answers go out at once rather than waiting for the client's acknowledgement
		System.setProperty("sun.net.httpserver.nodelay", "true");
	}

	private final Repository repository;
	private final HttpServer server;
	private final Map<String, Method> calls = new HashMap<>();

	/**
	 * Loads the seed and starts serving it on the loopback port (0: any free one).
	 */
	public OERServer(int port, File seed) throws Exception {
		repository = new Repository(seed);
		for (Method method : RenrevikRegistry.class.getMethods()) {
			calls.put(method.getName(), method);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Matcher download = DOWNLOAD.matcher(path);
			if (path.endsWith("/services/RenrevikRegistry") && exchange.getRequestMethod().equals("POST")) {
				call(exchange);
			} else if (download.find()) {
				download(exchange, download.group(1), Long.parseLong(download.group(2)));
			} else {
				send(exchange, 404, "No such resource: " + path);
			}
		} catch (Exception e) {
			send(exchange, 500, e.toString());
		} finally {
			exchange.close();
		}
	}

	/**
	 * Answers a registry call with an error code (0 for none) and the result, or with
	 * the fault's code, arguments and message.
	 */
	private void call(HttpExchange exchange) throws Exception {
		int code = 0;
		Object result;
		String message = null;
		try (ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody())) {
			Method method = calls.get(in.readUTF());
			result = method.invoke(repository, (Object[]) in.readObject());
		} catch (InvocationTargetException e) {
			if (!(e.getCause() instanceof OpenAPIException)) {
				throw e;
			}
			OpenAPIException fault = (OpenAPIException) e.getCause();
			code = fault.getServerErrorCode();
			result = fault.getMessageArguments();
			message = fault.getFaultString();
		}
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(answer)) {
			out.writeInt(code);
			out.writeObject(result);
			if (code != 0) {
				out.writeUTF(message);
			}
		}
		send(exchange, 200, answer.toByteArray());
	}

	private void download(HttpExchange exchange, String kind, long id) throws IOException {
		String query = exchange.getRequestURI().getQuery();
		String token = query != null && query.startsWith("authtoken=") ? query.substring("authtoken=".length()) : "";
		byte[] content;
		try {
			content = kind.equals("files") ? repository.fileContent(token, id) : repository.bundle(token, id);
		} catch (OpenAPIException e) {
			send(exchange, e.getServerErrorCode() == Repository.ERR_TOKEN ? 401 : 404, e.getFaultString());
			return;
		}
		send(exchange, 200, content);
	}

	private static void send(HttpExchange exchange, int status, String text) throws IOException {
		send(exchange, status, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * Starts the server: {@code OERServer PORT SEED-FILE}.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("Usage: OERServer PORT SEED-FILE");
			System.exit(2);
		}
		OERServer server = new OERServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Stand-in OER serving " + args[1] + " at http://localhost:" + server.getPort() + "/oer");
	}
}
