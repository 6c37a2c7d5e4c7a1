/*
 * Stand-in for the carrier servers: a small HTTP server on loopback, its port from its command
 * line (0 takes a free one).
 *   /fedex        reads a 095 tagged request and answers a 195 reply: field 29 with the tracking
 *                 number and field 188 with a ZPL label; without field 29, fields 2 and 3, an error
 *                 code and message.
 *   /connectship  reads a LABELREQUEST and answers a LABELRESPONSE with ShipID, TrackingNumber and
 *                 Label; without a ShipID, ErrorCode and ErrorDescription.
 */
package com.pelmevel.stubs;

import com.pelmevel.yfc.dom.YFCDocument;
import com.pelmevel.yfc.dom.YFCElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class CarrierServer {
    private static final Pattern FIELD = Pattern.compile("(\\d+),\"([^\"]*)\"");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Carrier stand-in listening on http://localhost:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/fedex", exchange -> {
            Map<String, String> fields = new HashMap<String, String>();
            Matcher field = FIELD.matcher(read(exchange));
            while (field.find()) {
                fields.put(field.group(1), field.group(2));
            }
            String trackingNumber = fields.get("29");
            answer(exchange, trackingNumber == null
                    ? "0,\"195\"2,\"6015\"3,\"TRACKING NUMBER MISSING\"99,\"\""
                    : "0,\"195\"29,\"" + trackingNumber + "\"188,\"" + label(trackingNumber) + "\"99,\"\"");
        });
        server.createContext("/connectship", exchange -> {
            YFCElement request = YFCDocument.getDocumentFor(read(exchange)).getDocumentElement();
            YFCElement response = YFCDocument.createDocument("LABELRESPONSE").getDocumentElement();
            if (request.getAttribute("ShipID").isEmpty()) {
                response.setAttribute("ErrorCode", "4001");
                response.setAttribute("ErrorDescription", "ShipID missing");
            } else {
                String trackingNumber = request.getAttribute("TrackingNumber");
                response.setAttribute("ShipID", request.getAttribute("ShipID"));
                response.setAttribute("TrackingNumber", trackingNumber);
                response.setAttribute("Label", label(trackingNumber));
            }
            answer(exchange, response.getString());
        });
        server.start();
        return server;
    }

    /** ZPL that prints the tracking number as a Code 128 barcode with its text below. */
    static String label(String trackingNumber) {
        return "^XA^FO50,50^BY2^BCN,120,Y,N,N^FD" + trackingNumber + "^FS^XZ";
    }

    private static String read(HttpExchange exchange) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8"))) {
            return in.lines().collect(Collectors.joining("\n"));
        }
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
