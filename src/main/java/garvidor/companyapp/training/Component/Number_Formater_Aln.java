package garvidor.companyapp.training.Component;

import java.text.DecimalFormat;

/**
 * Formats amounts for display: thousands grouped, digits in Persian.
 */
public class Number_Formater_Aln {

    /** "1500000" gives "1,500,000". Text that is not a whole number comes back unchanged. */
    public String GetMoneyFormat(String number) {
        try {
            return new DecimalFormat("#,###").format(Long.parseLong(number.trim()));
        } catch (RuntimeException e) {
            return number;
        }
    }

    /** Turns the Latin digits 0-9 into the Persian digits U+06F0-U+06F9. */
    public String replaceEngToArb(String text) {
        if (text == null)
            return null;
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray())
            builder.append(c >= '0' && c <= '9' ? (char) ('\u06f0' + (c - '0')) : c);
        return builder.toString();
    }
}
