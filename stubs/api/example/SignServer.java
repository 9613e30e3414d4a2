// Replacement for the sign server at https://api.example, which can't be had here: on loopback port
// 443, with the JVM's key store, it signs the posted parameters with a key of its own.
package api.example;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.net.ssl.SSLContext;

public class SignServer {

	private static Mac mac;

	public static void start() throws Exception {
		if (mac != null) {
			return;
		}
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/Api/Sign/sign2/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				String answer = (form+"&").contains("=&") || !exchange.getRequestURI().getPath().matches(".*/\\d+") ? "{\"success\":false}"
						: "{\"success\":true,\"data\":\"{\\\"vivoSignature\\\":\\\""+sign(form)+"\\\"}\"}";
				byte[] body = answer.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		mac = Mac.getInstance("HmacSHA256");
		mac.init(KeyGenerator.getInstance("HmacSHA256").generateKey());
		server.start();
	}
	public static synchronized String sign(String form) {
		return HexFormat.of().formatHex(mac.doFinal(form.getBytes(StandardCharsets.UTF_8)));
	}
}
