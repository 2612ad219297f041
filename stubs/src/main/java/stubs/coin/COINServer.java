/*
 * Stand-in for the customer-information (COIN) service that 003_coin is the client of: a small
 * XML-over-HTTP server on loopback (port from stubs/data/coin.properties) over its own customers
 * (stubs/data/coin-customers.csv, what updates change kept in the state folder). It reads and
 * writes the messages with the library's own element factories: cleansing normalises the given
 * potential customer, a match looks the customer up, an update changes the stored customer, a
 * queued request is answered later through retrieveAsyncTx, and a refusal comes back as a
 * COINException element.
 */
package stubs.coin;

import com.beltefen.slsmkt.sales.coin.b2c.COINAsyncTxNotFoundException;
import com.beltefen.slsmkt.sales.coin.b2c.COINException;
import com.beltefen.slsmkt.sales.coin.b2c.COINExceptionFactory;
import com.beltefen.slsmkt.sales.coin.b2c.COINServiceException;
import com.beltefen.slsmkt.sales.coin.b2c.CommonXML;
import com.beltefen.slsmkt.sales.coin.b2c.beans.BaseCustomer;
import com.beltefen.slsmkt.sales.coin.b2c.beans.CustomerFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.beans.CustomerHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.beans.PotentialCustomerFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.beans.PotentialCustomerHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.beans.UpdateCustomerFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.beans.UpdateCustomerHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.AsyncTxRetrievalOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.AsyncTxRetrievalOptionsFactoryXML;
import com.beltefen.slsmkt.sales.coin.b2c.commands.AsyncableOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchOptionsFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchOptionsHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchResults;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchResultsDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchResultsFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingOptionsFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingOptionsHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingResultsDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingResultsFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerOptionsFactoryHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerOptionsHTTPImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerResultsDefaultImpl;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerResultsFactoryHTTPImpl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import stubs.Settings;

public class COINServer {

    /** Queued replies by transaction id, oldest first. */
    static final Map<String, Element> pending = new LinkedHashMap<>();
    static final AtomicInteger nextTx = new AtomicInteger(1);

    public static int port() {
        return Integer.parseInt(Settings.load("coin.properties").getProperty("port"));
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 20);
        server.createContext("/", COINServer::handle);
        server.start();
        System.out.println("COIN stand-in listening on 127.0.0.1:" + port());
    }

    static void handle(HttpExchange exchange) throws IOException {
        byte[] reply;
        try {
            Document request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes()));
            compact(request.getDocumentElement());
            reply = write(answer(request.getDocumentElement()));
        } catch (Exception e) {
            reply = e.toString().getBytes();
            exchange.sendResponseHeaders(500, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=ISO-8859-1");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Drops the whitespace between elements: the library's readers take every child for an element. */
    static void compact(Node node) {
        for (Node child = node.getFirstChild(); child != null; ) {
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().isEmpty()
                    && node.getChildNodes().getLength() > 1)
                node.removeChild(child);
            else
                compact(child);
            child = next;
        }
    }

    static byte[] write(Element root) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, CommonXML.CURRENT_CHAR_ENCODING);
        t.setOutputProperty(OutputKeys.INDENT, "no");
        t.transform(new DOMSource(root), new StreamResult(out));
        return out.toByteArray();
    }

    static String command(Element root) {
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && ((Element) n).getTagName().equals(CommonXML.XML_NAME_COMMAND))
                return ((Element) n).getAttribute(CommonXML.XML_NAME_NAME);
        return "";
    }

    /** The reply's root: the results element, or the COINException element of a refusal. */
    static Element answer(Element request) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        try {
            Element reply = CommonXML.createMessageRoot(doc);
            reply.appendChild(result(command(request), request, doc));
            return reply;
        } catch (COINException e) {
            return new COINExceptionFactory().getDOMElement(e, doc);
        }
    }

    static Element result(String command, Element request, Document doc) throws Exception {
        switch (command) {
            case CommonXML.CLEANSE_COMMAND_NAME:
                return cleanse(request, doc);
            case CommonXML.MATCH_COMMAND_NAME:
                return match(request, doc);
            case CommonXML.UPDATE_COMMAND_NAME:
                return update(request, doc);
            case CommonXML.ASYNC_TX_RETRIEVAL_COMMAND_NAME:
                return retrieve(request, doc);
            default:
                throw refusal("unknown command " + command);
        }
    }

    static COINException refusal(String message) {
        COINException e = new COINServiceException();
        e.setEProgram("COINSRV");
        e.setECode("E100");
        e.setEType("SERVICE");
        e.setEMessage(message);
        return e;
    }

    static String clean(String s) {
        return s == null ? s : s.trim().replaceAll("\\s+", " ").toUpperCase();
    }

    /** Upper case, single spaces, no blanks at the ends; true when it changed anything. */
    static boolean normalise(BaseCustomer c) {
        String before = c.getNameFirst() + c.getNameLast() + c.getAddrLine1() + c.getAddrCity() + c.getAddrStateAbrv();
        c.setNameFirst(clean(c.getNameFirst()));
        c.setNameLast(clean(c.getNameLast()));
        c.setAddrLine1(clean(c.getAddrLine1()));
        c.setAddrCity(clean(c.getAddrCity()));
        c.setAddrStateAbrv(clean(c.getAddrStateAbrv()));
        return !before.equals(c.getNameFirst() + c.getNameLast() + c.getAddrLine1() + c.getAddrCity() + c.getAddrStateAbrv());
    }

    static boolean filled(String s) {
        return s != null && !s.trim().isEmpty();
    }

    static Element cleanse(Element request, Document doc) throws Exception {
        PotentialCustomerHTTPImpl customer = new PotentialCustomerFactoryHTTPImpl().getPotentialCustomerFromElement(request);
        PotentialCustomerCleansingOptionsHTTPImpl options = new PotentialCustomerCleansingOptionsFactoryHTTPImpl()
            .getPotentialCustomerCleansingOptionsFromElement(request);
        PotentialCustomerCleansingResultsDefaultImpl result = new PotentialCustomerCleansingResultsDefaultImpl();
        String name = customer.getNameFirst() + customer.getNameLast();
        boolean changed = normalise(customer);
        result.setCNameOK(filled(customer.getNameFirst()) && filled(customer.getNameLast()));
        result.setCNameChanged(changed && !name.equals(customer.getNameFirst() + customer.getNameLast()));
        result.setCAddrOK(filled(customer.getAddrLine1()) && filled(customer.getAddrCity())
            && filled(customer.getAddrStateAbrv()) && customer.getAddrZip5() > 0);
        result.setCAddrChanged(changed);
        result.setCPrimaryPhoneOK(phone(customer.getPrimaryPhone()));
        result.setCBusinessPhoneOK(phone(customer.getBusinessPhone()));
        result.setCEmailOK(customer.getEmail() == null || customer.getEmail().isEmpty() || customer.getEmail().contains("@"));
        result.setCStatusOK(result.isCNameOK() && result.isCAddrOK());
        return new PotentialCustomerCleansingResultsFactoryHTTPImpl()
            .getPotentialCustomerCleansingResultsDOMElement(result, customer, options, doc);
    }

    static boolean phone(com.beltefen.slsmkt.sales.coin.b2c.values.PhoneNumber p) {
        return p != null && p.getArea() >= 200 && p.getArea() <= 999 && p.getBase() >= 1000000 && p.getBase() <= 9999999;
    }

    /** The stored customers, the state folder's copy first. */
    static List<String[]> customers() {
        File saved = Settings.state("coin-customers.csv");
        if (saved.isFile()) {
            List<String[]> rows = new ArrayList<>();
            try {
                for (String line : java.nio.file.Files.readAllLines(saved.toPath()))
                    if (!line.isEmpty())
                        rows.add(line.split(",", -1));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return rows;
        }
        List<String[]> rows = new ArrayList<>();
        for (String[] r : rowsOf(Settings.data("coin-customers.csv")))
            rows.add(r);
        return rows;
    }

    static List<String[]> rowsOf(File file) {
        List<String[]> rows = new ArrayList<>();
        try {
            for (String line : java.nio.file.Files.readAllLines(file.toPath()))
                if (!line.isEmpty() && !line.startsWith("#"))
                    rows.add(line.split(",", -1));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    static void save(List<String[]> rows) throws IOException {
        try (PrintWriter out = new PrintWriter(Settings.state("coin-customers.csv"))) {
            for (String[] r : rows)
                out.println(String.join(",", r));
        }
    }

    static void fill(CustomerHTTPImpl c, String[] r) {
        c.setCustId(Integer.parseInt(r[0]));
        c.setNameFirst(r[1]);
        c.setNameLast(r[2]);
        c.setAddrLine1(r[3]);
        c.setAddrCity(r[4]);
        c.setAddrStateAbrv(r[5]);
        c.setAddrZip5(Integer.parseInt(r[6]));
        c.setEmail(r[7]);
        c.getPrimaryPhone().setArea(Integer.parseInt(r[8]));
        c.getPrimaryPhone().setBase(Integer.parseInt(r[9]));
        c.setVIN(r[10]);
    }

    /** The stored customer the options' match rules find, with the rule's match code, or null. */
    static String[][] find(CustomerHTTPImpl c, CustomerMatchOptionsHTTPImpl o) {
        for (String[] r : customers()) {
            String code = null;
            boolean name = r[2].equalsIgnoreCase(String.valueOf(c.getNameLast()).trim());
            if (o.getCOptCustId() && c.getCustId() == Integer.parseInt(r[0]))
                code = CustomerMatchResults.MATCH_CODE_ON_CUSTID;
            else if (o.getCOptNameVIN() && name && r[10].equalsIgnoreCase(String.valueOf(c.getVIN())))
                code = CustomerMatchResults.MATCH_CODE_ON_NAME_VIN;
            else if (o.getCOptNamePhone() && name && c.getPrimaryPhone() != null
                    && r[9].equals(String.valueOf(c.getPrimaryPhone().getBase())))
                code = CustomerMatchResults.MATCH_CODE_ON_NAME_PHONE;
            else if (o.getCOptNameAddress() && name && r[3].equalsIgnoreCase(clean(c.getAddrLine1())))
                code = CustomerMatchResults.MATCH_CODE_ON_NAME_ADDRESS;
            else if (o.getCOptNameEmail() && name && r[7].equalsIgnoreCase(String.valueOf(c.getEmail())))
                code = CustomerMatchResults.MATCH_CODE_ON_NAME_EMAIL;
            else if (o.getCOptVINOnly() && r[10].equalsIgnoreCase(String.valueOf(c.getVIN())))
                code = CustomerMatchResults.MATCH_CODE_ON_VIN_ONLY;
            if (code != null)
                return new String[][] {r, {code}};
        }
        return null;
    }

    static Element match(Element request, Document doc) throws Exception {
        CustomerHTTPImpl customer = new CustomerFactoryHTTPImpl().getCustomerFromElement(request);
        CustomerMatchOptionsHTTPImpl options = new CustomerMatchOptionsFactoryHTTPImpl().getCustomerMatchOptionsFromElement(request);
        String[][] found = find(customer, options);
        if (found == null)
            throw refusal("no customer matches " + customer.getNameFirst() + " " + customer.getNameLast());
        CustomerMatchResultsDefaultImpl result = new CustomerMatchResultsDefaultImpl(customer);
        CustomerHTTPImpl after = new CustomerHTTPImpl();
        fill(after, found[0]);
        result.setCustomerAfterMatch(after);
        result.setCStatusOK(true);
        result.setCValidAddress(true);
        result.setSMatchCd(found[1][0]);
        result.setCciCustomerId(after.getCustId());
        CustomerMatchResultsFactoryHTTPImpl factory = new CustomerMatchResultsFactoryHTTPImpl();
        if (options.getCOptQueuing() != AsyncableOptions.QUEUING_OPTION_DO_NOT_QUEUE) {
            // answered later: the full results wait under a transaction id, the caller gets the id
            String id = "TX" + nextTx.getAndIncrement();
            result.setAsyncTxId(id);
            Document later = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            synchronized (pending) {
                pending.put(id, factory.getCustomerMatchResultsDOMElement(result, after, options, later));
            }
            CustomerMatchResultsDefaultImpl queued = new CustomerMatchResultsDefaultImpl(customer);
            queued.setCRequestQueued(true);
            queued.setCStatusOK(true);
            queued.setAsyncTxId(id);
            return factory.getCustomerMatchResultsDOMElement(queued, customer, options, doc);
        }
        return factory.getCustomerMatchResultsDOMElement(result, after, options, doc);
    }

    /**
     * Updates the customer the options name (cciCustomerId), else the owner of the VIN; a
     * customer named neither way is added under a new id. A cciCustomerId the service does not
     * know is refused.
     */
    static Element update(Element request, Document doc) throws Exception {
        UpdateCustomerHTTPImpl customer = new UpdateCustomerFactoryHTTPImpl().getUpdateCustomerFromElement(request);
        UpdateCustomerOptionsHTTPImpl options = new UpdateCustomerOptionsFactoryHTTPImpl().getUpdateCustomerOptionsFromElement(request);
        List<String[]> rows = customers();
        String[] stored = null;
        for (String[] r : rows)
            if (options.getCciCustomerId() > 0 ? r[0].equals(String.valueOf(options.getCciCustomerId()))
                    : r[10].equalsIgnoreCase(String.valueOf(customer.getVin())))
                stored = r;
        if (stored == null && options.getCciCustomerId() > 0)
            throw refusal("no customer has id " + options.getCciCustomerId());
        if (stored == null) {
            int id = 740000000;
            for (String[] r : rows)
                id = Math.max(id, Integer.parseInt(r[0]));
            stored = new String[] {String.valueOf(id + 1), "", "", "", "", "", "0", "", "0", "0", ""};
            rows.add(stored);
        }
        normalise(customer);
        UpdateCustomerResultsDefaultImpl result = new UpdateCustomerResultsDefaultImpl();
        result.setNameChanged(set(stored, 1, customer.getNameFirst()) | set(stored, 2, customer.getNameLast()));
        result.setAddrChanged(set(stored, 3, customer.getAddrLine1()) | set(stored, 4, customer.getAddrCity())
            | set(stored, 5, customer.getAddrStateAbrv()) | (customer.getAddrZip5() > 0 && set(stored, 6, String.valueOf(customer.getAddrZip5()))));
        result.setEmailChanged(set(stored, 7, customer.getEmail()));
        if (customer.getPrimaryPhone() != null && phone(customer.getPrimaryPhone()))
            result.setPrimaryPhoneChanged(set(stored, 8, String.valueOf(customer.getPrimaryPhone().getArea()))
                | set(stored, 9, String.valueOf(customer.getPrimaryPhone().getBase())));
        set(stored, 10, customer.getVin());
        result.setNameOk(filled(stored[1]) && filled(stored[2]));
        result.setAddrOk(filled(stored[3]) && filled(stored[4]));
        result.setEmailOk(true);
        result.setStatusOk(true);
        result.setCciStatus(options.getCciStatus());
        result.setCciCustomerId(Integer.parseInt(stored[0]));
        save(rows);
        return new UpdateCustomerResultsFactoryHTTPImpl().getUpdateCustomerResultsDOMElement(result, customer, options, doc);
    }

    /** Sets a stored field from a given value; true when it changed. */
    static boolean set(String[] row, int field, String value) {
        if (!filled(value) || value.equals(row[field]))
            return false;
        row[field] = value;
        return true;
    }

    static Element retrieve(Element request, Document doc) throws Exception {
        AsyncTxRetrievalOptions options = new AsyncTxRetrievalOptionsFactoryXML().create(request);
        Element queued = null;
        synchronized (pending) {
            String id = options.getAsyncTxId();
            if (id == null && options.isRetrieveNextAvailable() && !pending.isEmpty())
                id = pending.keySet().iterator().next();
            if (id != null)
                queued = pending.remove(id);
        }
        if (queued == null) {
            COINException none = new COINAsyncTxNotFoundException();
            none.setECode("E404");
            none.setEType("SERVICE");
            none.setEMessage("no asynchronous transaction is pending");
            throw none;
        }
        return (Element) doc.importNode(queued, true);
    }
}
