/*
 * Turns the OCR text lines of three card layouts into fields on the same OCRResult. Each parser
 * reads the result's description list and returns null if it has fewer than six lines. It then
 * deletes printed label lines by keyword, pulls dated entries out in a fixed order, and reads the
 * rest either by position or, for the back card, by word pattern. A field is written only when
 * Helper.isEmpty reports it empty, so values already on the result are kept. Any exception ends
 * parsing quietly, and the partly filled result is returned.
 */
package com.obnomex.givb.loan.help;

import com.obnomex.givb.loan.model.ocr.OCRResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static parsers and the shared date pattern, so each call works only on the OCRResult
 * passed to it.
 */
public class OCRParsing {

    /** A line or word holding a day-month-year date, such as 12-03-1990. */
    private static final String DATED = ".*\\d{1,2}-\\d{1,2}-\\d{4}.*";


    /**
     * Parses a card front whose labels include work, permit, employment and manpower. After labels
     * and dates are removed, the first three surviving lines become employer name, address and
     * name, in that order.
     */
    public static OCRResult SG_WP_FrontCard(OCRResult result)
    {
        try
        {
            // Works on the result's own description list, which is consumed while parsing
            List<String> description = (ArrayList) result.getResult().getDescription();
            // x is taken before anything is removed, so the label loop below makes one pass per
            // original line even though the list shrinks during the passes.
            int x = description.size();
            // Fewer than six lines returns null instead of the input object, so a caller can get
            // either null or the filled result back.
            if(description.size() < 6)
                return null;

            // Drop the card's printed labels and headings
            for (int i = 0; i < x; i++) {

                // Each inner search deletes only its first match and then breaks, which keeps the
                // index from skipping the element that moves into the removed slot. Repeating the
                // searches once per original line is what clears keywords that appear on several
                // lines.
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("work") || description.get(y).toLowerCase().contains("permit"))
                    {
                        description.remove(y);
                        break;
                    }
                }

                // This group is searched four times in each pass. For example, three lines
                // mentioning employment, foreign or chapter all go in the first pass, and the
                // fourth search finds nothing.
                for (int m = 0; m < 4; m++) {
                    for (int y = 0; y < description.size(); y++) {
                        if(description.get(y).toLowerCase().trim().contains("employment") || description.get(y).toLowerCase().contains("foreign") ||description.get(y).toLowerCase().contains("chapter")||description.get(y).toLowerCase().contains("manpower"))
                        {
                            description.remove(y);
                            break;
                        }
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    // Matching is by substring after lowercasing, except that "of" must be the
                    // whole trimmed line.
                    if(description.get(y).toLowerCase().trim().contains("republic") || description.get(y).toLowerCase().trim().equals("of") || description.get(y).toLowerCase().contains("singapore"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    // These partial keywords also match lines where OCR split or garbled a longer
                    // word, so the fragment is removed along with whole labels.
                    if(description.get(y).toLowerCase().trim().contains("mplo") || description.get(y).toLowerCase().contains("catio"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    // This is a substring match, so any value line that happens to contain these
                    // letters is removed the same way a label is.
                    if(description.get(y).toLowerCase().trim().contains("name"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("occupation"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                // There are three date-label searches per pass. Because the match is by substring,
                // a line that carries both the label and its date value is dropped here, before
                // the date scan below can read it.
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("date"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("date"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("date"))
                    {
                        description.remove(y);
                        break;
                    }
                }

            }


            // Each pass drops the first line holding a date such as 08-02-2019, takes the second as
            // the issue date and the third as the expiry date. Later passes keep removing dated lines
            // but fill nothing already set, so afterwards no dated line is left. Other dashed
            // lines, such as an address's unit number, stay for the positional reads.
            int xy = description.size();
            // The loop runs once per remaining line. With dated lines D1, D2, D3 and D4 in order,
            // pass one drops D1, takes D2 as issue and D3 as expiry, and pass two drops D4. Later
            // passes find nothing.
            for (int i = 0; i < xy; i++) {
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).matches(DATED))
                    {
                        description.remove(y);
                        break;
                    }
                }

                // Must stay after the discarding search above: the issue date is the second dated
                // line, not the first.
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).matches(DATED))
                    {
                        // The isEmpty check keeps an issue date already set on the result. The
                        // line is removed either way, so it cannot shift into the positional reads
                        // below.
                        if(Helper.isEmpty(result.getResult().getDateIssue()))
                            result.getResult().setDateIssue(description.get(y));
                        description.remove(y);
                        break;
                    }
                }

                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).matches(DATED))
                    {
                        if(Helper.isEmpty(result.getResult().getDateExpire()))
                            result.getResult().setDateExpire(description.get(y));
                        description.remove(y);
                        break;
                    }
                }

            }

            // After stripping, index 0 becomes employer name, 1 address and 2 name. If fewer than
            // three lines survive, get throws IndexOutOfBoundsException, the empty catch absorbs
            // it, and fields set earlier keep their values.
            if(Helper.isEmpty(result.getResult().getEmployerName()))
                result.getResult().setEmployerName(description.get(0));
            if(Helper.isEmpty(result.getResult().getAddress()))
                result.getResult().setAddress(description.get(1));
            if(Helper.isEmpty(result.getResult().getName()))
                result.getResult().setName(description.get(2));


        }
        catch (Exception ex)
        {
        }




        // This is the same object that came in, filled in place. Only the size check returns null.
        return result;
    }

    /**
     * Employment pass front card. It follows the same label stripping and date handling as the
     * work permit front, with a different label set and positional mapping.
     */
    public static OCRResult SG_EP_FrontCard(OCRResult result)
    {
        try
        {
            List<String> description = (ArrayList) result.getResult().getDescription();
            int x = description.size();
            if(description.size() < 6)
                return null;
            // There is one pass per original line, as on the other front. Each search below
            // removes at most one matching line per pass.
            for (int i = 0; i < x; i++) {
                // employment is searched twice in each pass, once here alone and once with foreign
                // just below, so two such lines can go in a single pass.
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("employment"))
                    {
                        description.remove(y);
                        break;
                    }
                }

                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("employment") || description.get(y).toLowerCase().contains("foreign") )
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("republic") || description.get(y).toLowerCase().trim().equals("of"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    // This runs before the name search. A combined label such as Employer Name is
                    // removed here, which leaves the name search free for a separate name label.
                    if(description.get(y).toLowerCase().trim().contains("employer"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("name"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("occupation"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    // There are three substring searches for date labels per pass. As on the
                    // work-permit front, a line holding both a label and its date goes here and is
                    // never seen as a date.
                    if(description.get(y).toLowerCase().trim().contains("date"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("date"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("date"))
                    {
                        description.remove(y);
                        break;
                    }
                }
            }

            // Dated lines: the first is discarded, the second is the issue date, the third is the
            // expiry date, and any further ones are removed unused. A dashed name stays.
            int xy = description.size();
            // Pass one discards the first dated line and takes the next two as issue and expiry.
            // Later passes only remove extra dated lines, because the fields are already filled.
            for (int i = 0; i < xy; i++) {
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).matches(DATED))
                    {
                        description.remove(y);
                        break;
                    }
                }

                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).matches(DATED))
                    {
                        if(Helper.isEmpty(result.getResult().getDateIssue()))
                            result.getResult().setDateIssue(description.get(y));
                        description.remove(y);
                        break;
                    }
                }

                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).matches(DATED))
                    {
                        if(Helper.isEmpty(result.getResult().getDateExpire()))
                            result.getResult().setDateExpire(description.get(y));
                        description.remove(y);
                        break;
                    }
                }

            }



            // Position mapping: 0 is employer name, 1 name, 2 occupation and 3 ID number. If fewer
            // than four lines survive, the first get that runs past the end throws and stops
            // parsing inside the catch, after the fields before it are set.
            if(Helper.isEmpty(result.getResult().getEmployerName()))
                result.getResult().setEmployerName(description.get(0));
            if(Helper.isEmpty(result.getResult().getName()))
                result.getResult().setName(description.get(1));
            if(Helper.isEmpty(result.getResult().getOccupation()))
                result.getResult().setOccupation(description.get(2));
            if(Helper.isEmpty(result.getResult().getIdNo()))
                result.getResult().setIdNo(description.get(3));

        }
        catch (Exception ex)
        {
        }


        return result;
    }

    /**
     * Parses a card back with visit, immigration and nationality labels. The first line left after
     * label removal becomes the name, and the remaining text is read word by word for dates,
     * gender, nationality and an ID number.
     */
    public static OCRResult SG_EP_BackCard(OCRResult result)
    {
        try
        {
            List<String> description = (ArrayList) result.getResult().getDescription();
            int x = description.size();
            if(description.size() < 6)
                return null;

            for (int i = 0; i < x; i++) {

                for (int y = 0; y < description.size(); y++) {
                    // Up to one line per keyword group is removed each pass. Because there are as
                    // many passes as original lines, every matching line is cleared.
                    if(description.get(y).toLowerCase().trim().contains("visit"))
                    {
                        description.remove(y);
                        break;
                    }
                }

                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("immigration") || description.get(y).contains("regulation"))
                    {
                        description.remove(y);
                        break;
                    }
                }

                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("name"))
                    {
                        description.remove(y);
                        break;
                    }
                }

                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("date"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("date"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("date"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("sex"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("nationality"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    // This is an exact whole-line match after trimming, with case ignored. A line
                    // that carries the label together with its value is kept and can reach the
                    // word-level reads below.
                    if(description.get(y).toLowerCase().trim().equalsIgnoreCase("fin"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("multiple")|| description.get(y).toLowerCase().trim().contains("journey"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    if(description.get(y).toLowerCase().trim().contains("surrender")||description.get(y).toLowerCase().trim().contains("cancelled"))
                    {
                        description.remove(y);
                        break;
                    }
                }
                for (int y = 0; y < description.size(); y++) {
                    // card, issued and expired are substring matches, so any remaining line
                    // mentioning them is dropped, one per pass.
                    if(description.get(y).toLowerCase().trim().contains("expired")|| description.get(y).toLowerCase().trim().contains("issued")||description.get(y).toLowerCase().trim().contains("card"))
                    {
                        description.remove(y);
                        break;
                    }
                }
            }


            // The name is read before splitting. Its line is not removed, so its words also join
            // the word list below and are seen by the gender, nationality and ID searches.
            if(Helper.isEmpty(result.getResult().getName()))
                result.getResult().setName(description.get(0));

            // Split the remaining lines into single words
            List<String> array = new ArrayList<>();
            // Each line is split on runs of whitespace. A line with leading whitespace yields an
            // empty first word, which none of the later tests match.
            for (String i: description) {
                String[] split = i.split("\\s+");

                for (String i2: split) {
                    array.add(i2);
                }
            }

            int xy = array.size();
            // Dated words in order: date of birth, issue date, expiry date. Removing them first
            // keeps a date's digits from being taken as the ID number below.
            for (int i3 = 0; i3 < xy; i3++) {
                // For example, words 01-05-1985, 02-06-2020 and 01-06-2022 in that order become
                // dob, issue and expiry in the first pass. Later passes only remove further dated
                // words without writing anything.
                for (int y3 = 0; y3 < array.size(); y3++) {
                    if(array.get(y3).matches(DATED))
                    {
                        if(Helper.isEmpty(result.getResult().getDob()))
                            result.getResult().setDob(array.get(y3));
                        array.remove(y3);
                        break;
                    }
                }

                for (int y3 = 0; y3 < array.size(); y3++) {
                    if(array.get(y3).matches(DATED))
                    {
                        if(Helper.isEmpty(result.getResult().getDateIssue()))
                            result.getResult().setDateIssue(array.get(y3));
                        array.remove(y3);
                        break;
                    }
                }

                for (int y3 = 0; y3 < array.size(); y3++) {
                    if(array.get(y3).matches(DATED))
                    {
                        if(Helper.isEmpty(result.getResult().getDateExpire()))
                            result.getResult().setDateExpire(array.get(y3));
                        array.remove(y3);
                        break;
                    }
                }

            }


            for (int y3 = 0; y3 < array.size(); y3++) {
                // Case-sensitive test for a word that is exactly M or F; the first such word
                // wins.
                if(array.get(y3).equals("M") || (array.get(y3).equals("F")) )
                {
                    if(Helper.isEmpty(result.getResult().getGender()))
                        result.getResult().setGender(array.get(y3));
                    // The word is removed even when gender was already set, so later searches see
                    // only the words left over.
                    array.remove(y3);
                    break;
                }
            }


            for (int y3 = 0; y3 < array.size(); y3++) {
                // Only these eight nationality words are recognised, compared ignoring case, and
                // the first match in word order wins. A nationality outside the list, or one split
                // across several words, leaves the field unset.
                if(array.get(y3).equalsIgnoreCase("indonesian") || (array.get(y3).equalsIgnoreCase("Singaporean"))
                        || (array.get(y3).equalsIgnoreCase("Filipino"))
                        ||(array.get(y3).equalsIgnoreCase("Bangladeshi"))
                        ||(array.get(y3).equalsIgnoreCase("Indian"))
                        ||(array.get(y3).equalsIgnoreCase("Malaysian"))
                        ||(array.get(y3).equalsIgnoreCase("Vietnamese"))
                        ||(array.get(y3).equalsIgnoreCase("Burmese")))
                {
                    if(Helper.isEmpty(result.getResult().getNationality()))
                        result.getResult().setNationality(array.get(y3));
                    array.remove(y3);
                    break;
                }
            }


            for (int y3 = 0; y3 < array.size(); y3++) {
                // The ID number is the first remaining word containing any digit, in line order
                // and then word order. Any digit-bearing word that comes earlier in the list, such
                // as one from the name line, is taken first.
                if (array.get(y3).matches(".*\\d.*"))
                {
                    if(Helper.isEmpty(result.getResult().getIdNo()))
                        result.getResult().setIdNo(array.get(y3));
                    array.remove(y3);
                    break;
                }
            }


        }catch (Exception ex)
        {
        }



        // This is the input object with fields filled in place. Only the size check returns null.
        return result;
    }

}
