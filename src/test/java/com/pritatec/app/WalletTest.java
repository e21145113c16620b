/*
 * Covers the wallet screen's two paged lists, transactions and withdrawals, and the redeem form
 * that adds to the second. Tests seed the signed-in backend user with six rows per list. Those
 * come back as a page of four and a page of two, and an empty page then ends the paging.
 * scrollShowsLoadingRow and pagesUntilAnEmptyPage drive a list to its end and count full adapter
 * refreshes to tell each page's arrival apart. The failure test switches api.base.url between the
 * missing path and the real server to make a chosen page fail and then load on retry.
 */
package com.pritatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import app.databinding.PaymentItemBinding;
import app.databinding.TransactionItemBinding;
import backend.BackendServer;

import com.pritatec.app.activities.BalanceActivity;
import com.pritatec.app.activities.RedeemActivity;
import com.pritatec.funny.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wallet lists paged with a loading row, redeem requests. */
public class WalletTest extends HostTestBase {

    /**
     * Builds a fresh wallet screen each time, and both lists start loading at once.
     */
    private static BalanceActivity wallet() {
        return Robolectric.buildActivity(BalanceActivity.class).setup().get();
    }

    /** Swipes a little up, then to the end (the last step lays out what an earlier one added): true when the loading row shows there; then lets its 3 s pass. */
    private static boolean scrollShowsLoadingRow(RecyclerView list) {
        list.scrollBy(0, -50);
        list.scrollBy(0, 10000);
        list.scrollBy(0, 10000);
        // The last adapter position has a holder only when it is laid out; null means there is no
        // row there to check.
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        // A loading row is recognised by a ProgressBar as the first child of its item view.
        boolean loading = last != null && ((ViewGroup) last.itemView).getChildAt(0) instanceof ProgressBar;
        idle(3000);
        return loading;
    }

    /** First page of four, the loading row and the second page of two, the loading row and an empty page, then no more. */
    private static void pagesUntilAnEmptyPage(RecyclerView list) {
        waitFor("first page", () -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        // A one-element array, so the anonymous observer can increment the count.
        int[] pages = {0};
        // Registered only after the first page and counting onChanged alone, so pages reaches 1 on
        // page 1 and 2 on the empty page.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                pages[0]++;
            }
        });
        assertTrue(scrollShowsLoadingRow(list));
        waitFor("second page", () -> pages[0] == 1);
        // 4 + 2 = 6 once the loading row is replaced by page 1.
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(scrollShowsLoadingRow(list));
        waitFor("empty page", () -> pages[0] == 2);
        // After the empty page, scrolling shows no loading row and the size stays 6.
        assertFalse(scrollShowsLoadingRow(list));
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void walletPagesBothTabsUntilAnEmptyPage() {
        BackendServer.User user = signedIn();
        for (int i = 1; i <= 6; i++) {
            // Each list gets six rows with amounts 1 to 6, enough for a full page of four and a
            // second page of two.
            user.transactions.add(row("title", "Bonus " + i, "amount", "" + i, "created_date", "2019-05-0" + i, "level", "0"));
            user.withdrawals.add(row("number", "98765" + i, "amount", "" + i, "created_date", "2019-05-0" + i, "status", "0"));
        }
        BalanceActivity wallet = wallet();
        assertEquals("0", text(wallet, R.id.balance));
        RecyclerView transactions = wallet.findViewById(R.id.rec_transaction);
        pagesUntilAnEmptyPage(transactions);
        // Position 5, the last one, holds the first row added, so the list shows rows in reverse
        // order of insertion.
        TransactionItemBinding last = DataBindingUtil.getBinding(transactions.findViewHolderForAdapterPosition(5).itemView);
        assertEquals("Bonus 1|2019-05-01|Rs. 1", last.titleText.getText() + "|" + last.dateText.getText() + "|" + last.amountText.getText());
        ((ViewGroup) ((ViewGroup) wallet.findViewById(R.id.walletTabLayout)).getChildAt(0)).getChildAt(1).performClick();
        pagesUntilAnEmptyPage(wallet.findViewById(R.id.rec_redeem));
        click(wallet, R.id.cashout);
        // Cashout opens RedeemActivity.
        assertEquals(RedeemActivity.class.getName(), nextStarted(wallet).getComponent().getClassName());
    }

    @Test
    public void aFailedPageDismissesTheLoaderShowsTheFailureAndIsAskedForAgain() {
        BackendServer.User user = signedIn();
        for (int i = 1; i <= 6; i++) {
            user.transactions.add(row("title", "Bonus " + i, "amount", "" + i, "created_date", "2019-05-0" + i, "level", "0"));
        }
        // With the missing path, both lists' first requests fail, and each shows one toast.
        System.setProperty("api.base.url", server.baseUrl() + "missing/");
        wallet();
        waitFor("both lists' failures", () -> ShadowToast.shownToastCount() == 2);
        // No dialog from the loads is left showing after the failures.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        System.setProperty("api.base.url", server.baseUrl());
        // A second wallet built with the real URL loads page 0 normally.
        RecyclerView transactions = wallet().findViewById(R.id.rec_transaction);
        waitFor("first page", () -> transactions.getAdapter().getItemCount() == 4 && transactions.getChildCount() > 0);
        // The URL is broken only after page 0 has loaded, so the failure hits page 1. Restoring it
        // before the next scroll lets the same page load: 4 + 2 = 6.
        System.setProperty("api.base.url", server.baseUrl() + "missing/");
        assertTrue(scrollShowsLoadingRow(transactions));
        waitFor("page 1's failure", () -> ShadowToast.shownToastCount() == 3);
        System.setProperty("api.base.url", server.baseUrl());
        assertTrue(scrollShowsLoadingRow(transactions));
        waitFor("page 1", () -> transactions.getAdapter().getItemCount() == 6);
    }

    @Test
    public void redeemChecksInputSendsTheRequestAndTheWalletListsIt() {
        BackendServer.User user = signedIn();
        // A balance of 100 covers the 40 requested later, and one earlier withdrawal is already on
        // record.
        user.balance = 100;
        user.withdrawals.add(row("number", "old@pay.example", "amount", "10", "created_date", "2019-05-01", "status", "1"));
        RedeemActivity redeem = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        ViewGroup tabs = redeem.findViewById(R.id.redeem_tab);
        String[] expected = {"Send to Paypal|Enter Paypal Address|You forgot to enter Paypal address1",
            "Send to Bitcoin Wallet|Enter Bitcoin Wallet Address|You forgot to enter Bitcoin wallet address1",
            "Send to Paytm|Enter Paytm Number|You forgot to enter Paytm number1"};
        EditText number = redeem.findViewById(R.id.number);
        for (int i = 0; i < 3; i++) {
            // (i + 1) % 3 visits tabs 1, 2 and 0 in turn. Each empty submit must show that tab's
            // label and hint, and its missing-input message exactly once.
            tabs.getChildAt((i + 1) % 3).performClick();
            click(redeem, R.id.btn_submit);
            String message = expected[i].substring(expected[i].lastIndexOf('|') + 1);
            assertEquals(expected[i], text(redeem, R.id.msg) + "|" + number.getHint() + "|" + (msgShown(message) == 1 ? message : ""));
        }
        // Tab 1 again, the method the server records as "1" below.
        tabs.getChildAt(1).performClick();
        number.setText("me@pay.example");
        click(redeem, R.id.btn_submit);
        // A number without an amount is refused before any request.
        assertEquals(1, msgShown("You forgot to enter ammount."));
        ((EditText) redeem.findViewById(R.id.amount)).setText("40");
        click(redeem, R.id.btn_submit);
        waitFor("success dialog", () -> msgShown("Your redeem request of 40 has been submitted.") == 1);
        // The new withdrawal is stored after the seeded one, with method "1" from tab 1.
        assertEquals("1", user.withdrawals.get(1).get("method"));
        BalanceActivity wallet = wallet();
        ((ViewGroup) ((ViewGroup) wallet.findViewById(R.id.walletTabLayout)).getChildAt(0)).getChildAt(1).performClick();
        RecyclerView list = wallet.findViewById(R.id.rec_redeem);
        // Both rows must be laid out before their bindings are read.
        waitFor("withdrawals", () -> list.getChildCount() >= 2);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            PaymentItemBinding item = DataBindingUtil.getBinding(list.getChildAt(i));
            rows.append(item.numberText.getText()).append(' ').append(item.amountText.getText()).append(' ').append(item.statusText.getText()).append(';');
        }
        // The new request comes first and shows Pending; the seeded row, with status "1", shows
        // Success.
        assertEquals("me@pay.example Rs. 40 Pending;old@pay.example Rs. 10 Success;", rows.toString());
    }

    @Test
    public void redeemOverTheBalanceShowsTheServersRefusal() {
        BackendServer.User user = signedIn();
        // A balance of 30 against an amount of 31, one over, so the refusal comes back from the
        // server.
        user.balance = 30;
        RedeemActivity redeem = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        ((EditText) redeem.findViewById(R.id.number)).setText("9876543210");
        ((EditText) redeem.findViewById(R.id.amount)).setText("31");
        click(redeem, R.id.btn_submit);
        waitFor("refusal", () -> msgShown("Insufficient balance.") == 1);
    }
}
