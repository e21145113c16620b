/*
 * Shows up to eight earning items in a price layout. Each item fills two text views: one with its
 * total, and one with its earning followed by " Rs.". Each setter stores an item, sets that item's
 * dirty bit, notifies listeners under the item's variable id and requests a rebind.
 * executeBindings takes and clears the bit set under lock, then rebuilds and writes text only for
 * items whose own bit, or the shared 0x100 bit from invalidateAll, is present. setVariable routes
 * the same numeric ids to the setters.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.adapters.TextViewBindingAdapter;
import com.pritatec.funny.video.R;
import api.model.TeamEarningsResponse.TeamEarningsData.EarningItem;

public class PriceListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to array slots. Slots 1 to 16 hold the item text views, which are not listed
     * here, so entries start at 17. With root slot 0 they fill the 26 slots passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 17);
        sViewsWithIds.put(2131230785, 18);
        sViewsWithIds.put(2131230958, 19);
        sViewsWithIds.put(2131230997, 20);
        sViewsWithIds.put(2131230892, 21);
        sViewsWithIds.put(2131230972, 22);
        sViewsWithIds.put(2131230973, 23);
        sViewsWithIds.put(2131230759, 24);
        sViewsWithIds.put(2131230760, 25);
    }

    public final FrameLayout priceFrame;
    public final LinearLayout priceBar;
    public final ImageView headerImage;
    public final TextView footerText;
    public final View divider;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    private final RelativeLayout rootView;
    /**
     * These text views are private and written only by executeBindings, and each item's slots are
     * fixed. For example, productOne's total goes to slot 3 and its price text to slot 4. The
     * views named Name receive the item's total.
     */
    private final TextView productTwoName;
    private final TextView productSixPrice;
    private final TextView productFiveName;
    private final TextView productFivePrice;
    private final TextView productFourName;
    private final TextView productFourPrice;
    private final TextView productThreeName;
    private final TextView productThreePrice;
    private final TextView productTwoPrice;
    private final TextView productOneName;
    private final TextView productOnePrice;
    private final TextView productEightName;
    private final TextView productEightPrice;
    private final TextView productSevenName;
    private final TextView productSevenPrice;
    private final TextView productSixName;
    public final TextView totalText;
    public final RelativeLayout titleBar;
    /**
     * Holds the current item for each position. Each is null until its setter runs, and
     * executeBindings reads them on every pass.
     */
    private EarningItem productOne;
    private EarningItem productTwo;
    private EarningItem productThree;
    private EarningItem productFour;
    private EarningItem productFive;
    private EarningItem productSix;
    private EarningItem productSeven;
    private EarningItem productEight;
    /**
     * Bits 0x1 through 0x80 flag items one through eight in order, and 0x100 flags all of them.
     * The starting value of -1 sets every bit until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    public PriceListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.priceFrame = (FrameLayout) bindings[24];
        this.priceBar = (LinearLayout) bindings[25];
        this.headerImage = (ImageView) bindings[18];
        this.footerText = (TextView) bindings[21];
        this.divider = (View) bindings[19];
        this.leftColumn = (LinearLayout) bindings[22];
        this.rightColumn = (LinearLayout) bindings[23];
        this.rootView = (RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.productTwoName = (TextView) bindings[1];
        // Each item text view has its tag cleared after mapping. Views reached only through the id
        // table keep theirs.
        this.productTwoName.setTag(null);
        this.productSixPrice = (TextView) bindings[10];
        this.productSixPrice.setTag(null);
        this.productFiveName = (TextView) bindings[11];
        this.productFiveName.setTag(null);
        this.productFivePrice = (TextView) bindings[12];
        this.productFivePrice.setTag(null);
        this.productFourName = (TextView) bindings[13];
        this.productFourName.setTag(null);
        this.productFourPrice = (TextView) bindings[14];
        this.productFourPrice.setTag(null);
        this.productThreeName = (TextView) bindings[15];
        this.productThreeName.setTag(null);
        this.productThreePrice = (TextView) bindings[16];
        this.productThreePrice.setTag(null);
        this.productTwoPrice = (TextView) bindings[2];
        this.productTwoPrice.setTag(null);
        this.productOneName = (TextView) bindings[3];
        this.productOneName.setTag(null);
        this.productOnePrice = (TextView) bindings[4];
        this.productOnePrice.setTag(null);
        this.productEightName = (TextView) bindings[5];
        this.productEightName.setTag(null);
        this.productEightPrice = (TextView) bindings[6];
        this.productEightPrice.setTag(null);
        this.productSevenName = (TextView) bindings[7];
        this.productSevenName.setTag(null);
        this.productSevenPrice = (TextView) bindings[8];
        this.productSevenPrice.setTag(null);
        this.productSixName = (TextView) bindings[9];
        this.productSixName.setTag(null);
        this.totalText = (TextView) bindings[20];
        this.titleBar = (RelativeLayout) bindings[17];
        setRootTag(root);
        // Because invalidateAll sets 0x100, the first pass writes all sixteen item views even if
        // no item was set. Each name view then gets null text and each price view gets "null Rs.".
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // bit 0x100 marks every item as dirty
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * The item is stored before bit 0x1 is set, so a pass started by that bit sees the new value.
     * Every setter below follows the same order. A null item is accepted, and the next pass writes
     * null to its total view and "null Rs." to its price view.
     */
    public void setProductOne(EarningItem ProductOne) {
        this.productOne = ProductOne;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 2 is the variable id that setVariable also maps to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from any setter or invalidateAll until the next executeBindings zeroes the
        // flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed in one locked step. A bit that a setter adds after this
        // point survives into the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each item is read once into a local, so the text computed and the text written below
        // come from the same reference.
        EarningItem productOne = this.productOne;
        EarningItem productTwo = this.productTwo;
        EarningItem productThree = this.productThree;
        EarningItem productFour = this.productFour;
        EarningItem productFive = this.productFive;
        EarningItem productSix = this.productSix;
        EarningItem productSeven = this.productSeven;
        EarningItem productEight = this.productEight;

        String productOneTotal = null;
        String productOnePriceText = null;
        // The mask pairs the item's own bit with the invalidate-all bit. For example, after
        // setProductThree alone the flags are 0x4. Since 0x4 & 0x101 is 0, this block is skipped,
        // while 0x4 & 0x104 is nonzero, so item three is rebuilt.
        if ((dirtyFlags & 0x101L) != 0) {
            String productOneEarning = null;
            // A null item leaves both the total and the earning null, so string concatenation
            // makes the price text "null Rs.".
            if (productOne != null) {
                productOneEarning = productOne.getEarning();
                productOneTotal = productOne.getTotal();
            }
            // For example, an earning of "150" gives "150 Rs.".
            productOnePriceText = productOneEarning + " Rs.";
        }

        String productTwoTotal = null;
        String productTwoPriceText = null;
        if ((dirtyFlags & 0x102L) != 0) {
            String productTwoEarning = null;
            if (productTwo != null) {
                productTwoEarning = productTwo.getEarning();
                productTwoTotal = productTwo.getTotal();
            }
            productTwoPriceText = productTwoEarning + " Rs.";
        }

        String productThreeTotal = null;
        String productThreePriceText = null;
        if ((dirtyFlags & 0x104L) != 0) {
            String productThreeEarning = null;
            if (productThree != null) {
                productThreeTotal = productThree.getTotal();
                productThreeEarning = productThree.getEarning();
            }
            productThreePriceText = productThreeEarning + " Rs.";
        }

        String productFourTotal = null;
        String productFourPriceText = null;
        if ((dirtyFlags & 0x108L) != 0) {
            String productFourEarning = null;
            if (productFour != null) {
                productFourTotal = productFour.getTotal();
                productFourEarning = productFour.getEarning();
            }
            productFourPriceText = productFourEarning + " Rs.";
        }

        String productFiveTotal = null;
        String productFivePriceText = null;
        if ((dirtyFlags & 0x110L) != 0) {
            String productFiveEarning = null;
            if (productFive != null) {
                productFiveEarning = productFive.getEarning();
                productFiveTotal = productFive.getTotal();
            }
            productFivePriceText = productFiveEarning + " Rs.";
        }

        String productSixTotal = null;
        String productSixPriceText = null;
        if ((dirtyFlags & 0x120L) != 0) {
            String productSixEarning = null;
            if (productSix != null) {
                productSixTotal = productSix.getTotal();
                productSixEarning = productSix.getEarning();
            }
            productSixPriceText = productSixEarning + " Rs.";
        }

        String productSevenTotal = null;
        String productSevenPriceText = null;
        if ((dirtyFlags & 0x140L) != 0) {
            String productSevenEarning = null;
            if (productSeven != null) {
                productSevenEarning = productSeven.getEarning();
                productSevenTotal = productSeven.getTotal();
            }
            productSevenPriceText = productSevenEarning + " Rs.";
        }

        String productEightTotal = null;
        String productEightPriceText = null;
        if ((dirtyFlags & 0x180L) != 0) {
            String productEightEarning = null;
            if (productEight != null) {
                productEightEarning = productEight.getEarning();
                productEightTotal = productEight.getTotal();
            }
            productEightPriceText = productEightEarning + " Rs.";
        }

        // The writes use the same masks as the computations, so a value left null because its
        // block was skipped is never written. Each block touches only its own two views, so the
        // order of the blocks does not change the result.
        if ((dirtyFlags & 0x102L) != 0) {
            // TextViewBindingAdapter.setText from the data binding adapters changes a view only
            // when the new text differs from what it already shows.
            TextViewBindingAdapter.setText(this.productTwoName, productTwoTotal);
            TextViewBindingAdapter.setText(this.productTwoPrice, productTwoPriceText);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            TextViewBindingAdapter.setText(this.productSixPrice, productSixPriceText);
            TextViewBindingAdapter.setText(this.productSixName, productSixTotal);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            TextViewBindingAdapter.setText(this.productFiveName, productFiveTotal);
            TextViewBindingAdapter.setText(this.productFivePrice, productFivePriceText);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setText(this.productFourName, productFourTotal);
            TextViewBindingAdapter.setText(this.productFourPrice, productFourPriceText);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            TextViewBindingAdapter.setText(this.productThreeName, productThreeTotal);
            TextViewBindingAdapter.setText(this.productThreePrice, productThreePriceText);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            TextViewBindingAdapter.setText(this.productOneName, productOneTotal);
            TextViewBindingAdapter.setText(this.productOnePrice, productOnePriceText);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            TextViewBindingAdapter.setText(this.productEightName, productEightTotal);
            TextViewBindingAdapter.setText(this.productEightPrice, productEightPriceText);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            TextViewBindingAdapter.setText(this.productSevenName, productSevenTotal);
            TextViewBindingAdapter.setText(this.productSevenPrice, productSevenPriceText);
        }
    }

    /**
     * Sets bit 0x2 and notifies under id 1, which setVariable routes to this setter. The remaining
     * setters follow the same pattern with their own bit and id.
     */
    public void setProductTwo(EarningItem ProductTwo) {
        this.productTwo = ProductTwo;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setProductThree(EarningItem ProductThree) {
        this.productThree = ProductThree;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setProductFour(EarningItem ProductFour) {
        this.productFour = ProductFour;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setProductFive(EarningItem ProductFive) {
        this.productFive = ProductFive;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setProductSix(EarningItem ProductSix) {
        this.productSix = ProductSix;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setProductSeven(EarningItem ProductSeven) {
        this.productSeven = ProductSeven;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * 0x80 is the highest item bit, the one the 0x180 mask in executeBindings checks together with
     * 0x100.
     */
    public void setProductEight(EarningItem ProductEight) {
        this.productEight = ProductEight;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each case casts the value and calls the matching setter. A value of another type throws
        // ClassCastException, and null is stored as the item. Ids outside 1 to 8 return false and
        // change nothing.
        switch (variableId) {
            case 1:
                setProductTwo((EarningItem) variable);
                return true;
            case 2:
                setProductOne((EarningItem) variable);
                return true;
            case 3:
                setProductEight((EarningItem) variable);
                return true;
            case 4:
                setProductSeven((EarningItem) variable);
                return true;
            case 5:
                setProductSix((EarningItem) variable);
                return true;
            case 6:
                setProductFive((EarningItem) variable);
                return true;
            case 7:
                setProductFour((EarningItem) variable);
                return true;
            case 8:
                setProductThree((EarningItem) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
