/*
 * Keypad dialog for entering a number that is checked against minimum and maximum lists. onCreate
 * inflates the layout, fills in the title, min, max and starting value, and sends every key to
 * onClick, which edits the txtValue text through digits, the sign toggle (option 1), the decimal
 * point (option 2), clear and delete. That text and the clearOnInput flag are the shared state,
 * and the first digit, sign or point key wipes the prefilled value. getValue normalises the text
 * and validateRange tests it, showing an alert on failure; Enter calls enterListener, and the
 * cancel button calls negativeListener through NumberNegativeListener.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obletix.smartlab_mobile3.R;

import java.math.BigDecimal;

/**
 * 数值输入对话框
 */
public final class NumberInputDialog extends Dialog implements View.OnClickListener {

    /**
     * Starts false; the first digit, sign or point key sets it and wipes the prefilled text, so
     * with "25" shown, pressing 3 gives "3". Clear and delete leave it unchanged.
     */
    public boolean clearOnInput;
    public View.OnClickListener enterListener;
    public DialogInterface.OnClickListener negativeListener;
    public final String title;
    /**
     * Shown in txtMinValue; validateRange reads it back as a comma-separated list, accepts any
     * item as an exact match and uses the last item as the lower bound.
     */
    public final String min;
    /**
     * Uses the same format as min; its last item is the inclusive upper bound.
     */
    public final String max;
    public final String currentValue;
    /**
     * Shows the decimal-point key when true; otherwise that key is INVISIBLE.
     */
    public final boolean option2Visible;
    /**
     * Shows the sign key when true; otherwise that key is INVISIBLE.
     */
    public final boolean option1Visible;

    /**
     * @param context 上下文
     * @param title 标题
     * @param min 最小值
     * @param max 最大值
     * @param currentValue 当前值
     * @param option2Visible 选项2是否可见
     * @param option1Visible 选项1是否可见
     */
    public NumberInputDialog(Context context, String title, String min, String max, String currentValue, boolean option2Visible, boolean option1Visible) {
        super(context, R.style.dialog);
        this.title = title;
        this.min = min;
        this.max = max;
        this.currentValue = currentValue;
        this.option2Visible = option2Visible;
        this.option1Visible = option1Visible;
    }

    /**
     * 追加数值
     * @param value 数值
     */
    @SuppressLint("SetTextI18n")
    public final void appendDigit(int value) {
        if (!clearOnInput) {
            clearOnInput = true;
            clearValue();
        }
        TextView tempValue = (TextView) findViewById(R.id.txtValue);
        String str = tempValue.getText().toString();
        // A lone zero is dropped so the new digit replaces it: "0" then 5 gives "5", and "-0" then
        // 5 gives "-5".
        if (str.equals("0") || str.equals("-0")) {
            str = str.replace("0", "");
        }
        // 有小数点时只允许在小数点后追加一位
        if (str.indexOf('.') > -1) {
            // Appends only while the point is the last character: "3." then 7 gives "3.7", but
            // "3.7" then 2 is ignored.
            if (str.indexOf('.') == str.length() - 1) {
                tempValue.setText(str + value);
            }
        } else {
            // Without a point there is no length limit: "12" then 3 gives "123".
            tempValue.setText("" + str + value);
        }
    }

    /**
     * 清除数值
     */
    public final void clearValue() {
        // Empties the text only; clearOnInput keeps its value.
        TextView tempValue = (TextView) findViewById(R.id.txtValue);
        tempValue.setText("");
    }

    /**
     * 获取当前数值
     * @return 当前数值
     */
    public final String getValue() {
        TextView tempValue1 = (TextView) findViewById(R.id.txtValue);
        String result = tempValue1.getText().toString();
        // A number such as "-12", "3.5" or "3." is normalised and a lone "-" gives ""; anything
        // else, including "", is returned unchanged.
        boolean isInput = result.matches("-|(?:-)?(\\d+)(?:\\.\\d*)?");
        if (isInput) {
            // The pattern needs at least one character, so result is not empty here.
            char lastchar = result.charAt(result.length() - 1);
            if (lastchar == '-') {
                // Only a lone "-" can end in '-', so this yields "".
                result = result.replace("-", "");
            }
            if (lastchar == '.') {
                // "3." becomes "3"; the pattern allows only one point.
                result = result.replace(".", "");
            }
            // Skips the "" left by a lone "-"; "-0" comes out as "0".
            if (result.length() > 0) {
                // A whole number drops its leading zeros ("07" gives "7"); a decimal such as
                // "-75.5" stays that number.
                result = new BigDecimal(result).toPlainString();
            }
        }

        return result;
    }

    /**
     * 验证当前输入值是否可用
     * @return true则可用
     */
    public final boolean validateRange() {
        // Stays false for an empty value, which is then rejected with the alert.
        boolean isRange = false;
        String value = getValue();
        if (value.length() > 0) {
            TextView temp1 = (TextView) findViewById(R.id.txtMinValue);
            // The bounds are read back from the labels filled in onCreate, with spaces removed, so
            // "1, 3, 5" becomes "1,3,5".
            String minStr = temp1.getText().toString().replace(" ", "");
            TextView temp2 = (TextView) findViewById(R.id.txtMaxValue);
            String maxStr = temp2.getText().toString().replace(" ", "");
            // 保留末尾的空项
            String[] minList = minStr.split(",", -1);
            String[] maxList = maxStr.split(",", -1);
            // Values are compared as doubles, so "5" and "5.0" count as equal.
            double v = Double.parseDouble(value);
            for (String minItem : minList) {
                // Every item must parse as a number; a blank item throws NumberFormatException.
                if (v == Double.parseDouble(minItem)) {
                    isRange = true;
                }
            }
            // The max items are checked for an exact hit only when no min item matched.
            if (!isRange) {
                for (String maxItem : maxList) {
                    if (v == Double.parseDouble(maxItem)) {
                        isRange = true;
                    }
                }
            }
            if (!isRange) {
                // Otherwise falls back to the inclusive range between the last min item and the
                // last max item. With min "1,3,5" and max "9", 3 matches a list item, 7 passes
                // because 5 ≤ 7 ≤ 9, and 2 is rejected.
                double minV = Double.parseDouble(minList[minList.length - 1]);
                double maxV = Double.parseDouble(maxList[maxList.length - 1]);
                if (minV <= v && maxV >= v) {
                    isRange = true;
                }
            }
        }
        // On rejection, an alert with the range message is shown, its OK button dismisses it
        // through AlertDismissListener, and false is returned.
        if (!isRange) {
            String str_alert = getContext().getString(R.string.alert);
            String str_range = getContext().getString(R.string.value_of_range);
            PublicDialog.Builder builder = new PublicDialog.Builder(getContext());
            builder.setTitle(str_alert);
            builder.setBody(str_range);
            builder.setPositiveButton(R.string.ok, AlertDismissListener.instance);
            builder.build().show();
        }
        return isRange;
    }

    /**
     * 输入确定监听器
     * @param listener 监听器
     */
    public final void setEnterListener(View.OnClickListener listener) {
        // The Enter key's click calls this listener with that key's view.
        this.enterListener = listener;
    }

    /**
     * 取消监听器
     * @param listener 监听器
     */
    public final void setNegativeListener(DialogInterface.OnClickListener listener) {
        // NumberNegativeListener reads this when the cancel button is pressed.
        this.negativeListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Each key is matched by its view id; an id that matches no branch does nothing.
        int id = v.getId();
        if (id == R.id.txt0) {
            appendDigit(0);
        } else if (id == R.id.txt1) {
            appendDigit(1);
        } else if (id == R.id.txt2) {
            appendDigit(2);
        } else if (id == R.id.txt3) {
            appendDigit(3);
        } else if (id == R.id.txt4) {
            appendDigit(4);
        } else if (id == R.id.txt5) {
            appendDigit(5);
        } else if (id == R.id.txt6) {
            appendDigit(6);
        } else if (id == R.id.txt7) {
            appendDigit(7);
        } else if (id == R.id.txt8) {
            appendDigit(8);
        } else if (id == R.id.txt9) {
            appendDigit(9);
        } else if (id == R.id.txtOption1) {
            // 切换正负号
            if (!clearOnInput) {
                clearOnInput = true;
                clearValue();
            }
            TextView tempValue1 = (TextView) findViewById(R.id.txtValue);
            String value = tempValue1.getText().toString();
            // Toggles a leading minus: "-12" gives "12", "12" gives "-12" and "" gives "-".
            if (value.length() > 0 && value.charAt(0) == '-') {
                value = value.substring(1);
            } else {
                value = "-" + value;
            }
            tempValue1.setText(value);
        } else if (id == R.id.txtOption2) {
            // 追加小数点
            if (!clearOnInput) {
                clearOnInput = true;
                clearValue();
            }
            TextView tempValue1 = (TextView) findViewById(R.id.txtValue);
            String value = tempValue1.getText().toString();
            int index = value.indexOf('.');
            // Adds a point only when there is none yet: empty text becomes "0." and "12" becomes
            // "12.".
            if (index <= -1) {
                if (value.length() == 0) {
                    value = "0";
                }
                value = value + ".";
                tempValue1.setText(value);
            }
        } else if (id == R.id.txtClear) {
            clearValue();
        } else if (id == R.id.txtDelete) {
            TextView tempValue1 = (TextView) findViewById(R.id.txtValue);
            CharSequence value = tempValue1.getText();
            if (value.length() > 0) {
                char last = value.charAt(value.length() - 1);
                int length = 1;
                // With a leading zero and a trailing point, both characters are removed, so "0."
                // gives "" rather than "0", while "-0." loses only the point.
                if (last == '.' && value.charAt(0) == '0') {
                    length = 2;
                }
                tempValue1.setText(value.subSequence(0, value.length() - length).toString());
            }
        } else if (id == R.id.txtEnter) {
            // No validation happens here; it is left to enterListener, which receives the Enter
            // key's view and is skipped while unset.
            View.OnClickListener enterListener = this.enterListener;
            if (enterListener != null) {
                enterListener.onClick(v);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresh parameters with FLAG_DIM_BEHIND and a dimAmount of 0.8 dim the screen behind the
        // keypad.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.8f;
        Window window = getWindow();
        if (window != null) {
            window.setAttributes(params);
        }
        // The layout must contain every id looked up below and in the other methods, because the
        // results are cast and used without null checks.
        setContentView(R.layout.layout_number_input_dialog);
        // The back key cancels the dialog; touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.txtTitle)).setText(title);
        ((TextView) findViewById(R.id.txt0)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt1)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt2)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt3)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt4)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt5)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt6)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt7)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt8)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt9)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txtOption1)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txtOption2)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txtDelete)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txtClear)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txtEnter)).setOnClickListener(this);
        ((Button) findViewById(R.id.btnNegative)).setOnClickListener(new NumberNegativeListener(this));
        ((TextView) findViewById(R.id.txtMinValue)).setText(min);
        ((TextView) findViewById(R.id.txtMaxValue)).setText(max);
        ((TextView) findViewById(R.id.txtValue)).setText(currentValue);
        ((TextView) findViewById(R.id.txtOption1)).setVisibility(option1Visible ? View.VISIBLE : View.INVISIBLE);
        ((TextView) findViewById(R.id.txtOption2)).setVisibility(option2Visible ? View.VISIBLE : View.INVISIBLE);
    }
}
