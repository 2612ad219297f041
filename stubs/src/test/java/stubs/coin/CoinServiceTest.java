package stubs.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.beltefen.slsmkt.sales.coin.b2c.COINAsyncTxNotFoundException;
import com.beltefen.slsmkt.sales.coin.b2c.COINClient;
import com.beltefen.slsmkt.sales.coin.b2c.COINClientFactory;
import com.beltefen.slsmkt.sales.coin.b2c.COINServiceException;
import com.beltefen.slsmkt.sales.coin.b2c.beans.Customer;
import com.beltefen.slsmkt.sales.coin.b2c.beans.PotentialCustomer;
import com.beltefen.slsmkt.sales.coin.b2c.beans.UpdateCustomer;
import com.beltefen.slsmkt.sales.coin.b2c.commands.AsyncTxRetrievalOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.CustomerMatchResults;
import com.beltefen.slsmkt.sales.coin.b2c.commands.PotentialCustomerCleansingResults;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerOptions;
import com.beltefen.slsmkt.sales.coin.b2c.commands.UpdateCustomerResults;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.StandIns;

/** The library's calls against the COIN stand-in, as its examples make them. */
public class CoinServiceTest {

    static COINClient client;

    @BeforeClass
    public static void start() throws Exception {
        StandIns.state();
        COINServer.main(new String[0]);
        client = COINClientFactory.getCOINClient("Test");
    }

    static CustomerMatchResults matchById(int id, int queuing) throws Exception {
        Customer customer = client.getEmptyCustomer();
        customer.setCustId(id);
        CustomerMatchOptions options = client.getEmptyCustomerMatchOptions();
        options.setCOptCustId(true);
        options.setCOptQueuing(queuing);
        return client.executeCustomerMatch(customer, options);
    }

    @Test
    public void cleansingNormalisesTheCustomer() throws Exception {
        PotentialCustomer customer = client.getEmptyPotentialCustomer();
        customer.setNameFirst(" Sam ");
        customer.setNameLast("sample");
        customer.setAddrLine1("1  test rd");
        customer.setAddrCity("testville");
        customer.setAddrStateAbrv("mi");
        customer.setAddrZip5(48455);
        PotentialCustomerCleansingResults results =
            client.executePotentialCustomerCleansing(customer, client.getEmptyPotentialCustomerCleansingOptions());
        assertTrue(results.isCAddrOK());
        assertTrue(results.isCNameChanged());
        assertEquals("SAM", results.getPotentialCustomerAfterCleansing().getNameFirst());
        assertEquals("1 TEST RD", results.getPotentialCustomerAfterCleansing().getAddrLine1());
    }

    @Test
    public void matchFindsTheCustomerAndRefusesAnUnknownOne() throws Exception {
        CustomerMatchResults results = matchById(740001296, 0);
        assertEquals(CustomerMatchResults.MATCH_CODE_ON_CUSTID, results.getSMatchCd());
        assertEquals("DANA", results.getCustomerAfterMatch().getNameFirst());
        try {
            matchById(1, 0);
            fail("an unknown customer matched");
        } catch (COINServiceException expected) {
        }
    }

    @Test
    public void updateChangesTheCustomerThatALaterMatchSees() throws Exception {
        UpdateCustomer customer = client.getEmptyUpdateCustomer();
        customer.setVin("2D4GP44L33R567890");
        customer.setAddrLine1("7 new st");
        customer.setAddrCity("Ottawa");
        UpdateCustomerOptions options = client.getEmptyUpdateCustomerOptions();
        UpdateCustomerResults results = client.executeUpdateCustomer(customer, options);
        assertTrue(results.isStatusOk());
        assertEquals("7 NEW ST", matchById(740001298, 0).getCustomerAfterMatch().getAddrLine1());
    }

    @Test
    public void aQueuedMatchIsRetrievedOnceThenNothingIsPending() throws Exception {
        CustomerMatchResults queued = matchById(740001297, 3);
        assertTrue(queued.isCRequestQueued());
        AsyncTxRetrievalOptions options = client.getAsyncTxRetrievalOptionsInstance();
        options.setRetrieveNextAvailable(true);
        CustomerMatchResults later = (CustomerMatchResults) client.executeAsyncTxRetrieval(options);
        assertEquals(queued.getAsyncTxId(), later.getAsyncTxId());
        assertEquals("SAM", later.getCustomerAfterMatch().getNameFirst());
        try {
            client.executeAsyncTxRetrieval(options);
            fail("a transaction was left");
        } catch (COINAsyncTxNotFoundException expected) {
        }
    }
}
