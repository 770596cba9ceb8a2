package com.obnomex.givb.loan.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.obnomex.givb.loan.model.countrycurrency.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The amount, fee and date rules that the loan and remittance screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoanHelperRulesTest {

    private static final Gson GSON = new Gson();

    private static Result currency(String code, String denomination) {
        return GSON.fromJson("{\"language_code\":\"en\",\"country_code\":\"sg\",\"currency_code\":\"" + code
                + "\",\"currency_info\":{\"denomination\":\"" + denomination + "\"}}", Result.class);
    }

    @Test
    public void amountsRoundToTheCurrencyDenomination() {
        Result sgd = currency("sgd", "0.05");
        assertEquals("12.35", Helper.amountFormat(sgd, 12.34, 2, true));
        assertEquals("12.34", Helper.amountFormat(sgd, 12.34, 2, false));
        assertEquals("12.30", Helper.amountFormatFloor(sgd, 12.34, 2, true));
        assertEquals("12.34", Helper.amountFormatNoDenom(sgd, 12.34, 2));
        assertEquals("1,234.50 SGD", Helper.formattedAmountWithCurrencyCode(sgd, "1234.5"));
        assertEquals(12.3, Helper.amountNoFormatJustDenomFloor(sgd, 12.34, 2, true), 1e-9);

        Result khr = currency("khr", "100");
        assertEquals("1,200", Helper.amountFormat(khr, 1249, 0, true));
        assertEquals(1200.0, Helper.amountFloor(khr, 1290, 2, true), 1e-9);
        // a currency without a usable denomination is not rounded, only cut to the decimals
        assertEquals(12.34, Helper.amountFloor(currency("usd", "x"), 12.349, 2, true), 1e-9);

        assertEquals("2.35", Helper.round(2.345, 2));
        assertEquals("5.00", Helper.roundFormat(5, 2));
        assertEquals(1, Helper.getDecimalLength(12.5));
        assertEquals(0, Helper.getDecimalLength(12.0));
    }

    @Test
    public void feesAddTheFixedPartAndThePercentage() {
        com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode out = GSON.fromJson(
                "{\"total_service_fee\":2,\"total_service_fee_percentage\":1}",
                com.obnomex.givb.loan.model.remittance_config_v2.CashOutPaymentMode.class);
        com.obnomex.givb.loan.model.remittance_config_v2.CashInPaymentMode in = GSON.fromJson(
                "{\"total_payment_mode_fee\":0.5,\"total_payment_mode_fee_percentage\":2}",
                com.obnomex.givb.loan.model.remittance_config_v2.CashInPaymentMode.class);
        double serviceFee = Helper.getServiceFeeV2(100, out);
        assertEquals(3.0, serviceFee, 1e-9);
        // the payment-mode percentage is taken of the amount plus the service fee
        assertEquals(0.5 + 103 * 0.02, Helper.getPaymentFeeV2(100, in, serviceFee), 1e-9);

        com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode.CashOutPaymentMode out1 = GSON.fromJson(
                "{\"total_service_fee\":1.5,\"total_service_fee_percentage\":0.5}",
                com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode.CashOutPaymentMode.class);
        com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode.CashInPaymentMode in1 = GSON.fromJson(
                "{\"total_payment_mode_fee\":0,\"total_payment_mode_fee_percentage\":1}",
                com.obnomex.givb.loan.model.remittance.CashInCashOutPaymentMode.CashInPaymentMode.class);
        assertEquals(2.5, Helper.getServiceFee(200, out1), 1e-9);
        assertEquals(2.025, Helper.getPaymentFee(200, in1, 2.5), 1e-9);
    }

    @Test
    public void serverDatesAreReadAsUtcAndCountedFromNow() {
        assertEquals("2024-01-01 15:00:00",
                Helper.convertDateWithThisTimezone("2024-01-01 08:00:00", Helper.SERVER_DATE_FORMAT, "Asia/Phnom_Penh"));

        SimpleDateFormat df = new SimpleDateFormat(Helper.SERVER_DATE_FORMAT, Locale.US);
        long day = 24L * 3600 * 1000;
        String inThreeDays = df.format(new Date(System.currentTimeMillis() + 3 * day + 3600 * 1000));
        assertEquals(3, Helper.daysBetweenNow(inThreeDays));
        assertTrue(Helper.millisBetweenDays(df.format(new Date(System.currentTimeMillis() - day))) < 0);
        assertEquals("5 days left", Helper.get_count_of_days_left(
                df.format(new Date(System.currentTimeMillis() - day)),
                df.format(new Date(System.currentTimeMillis() + 5 * day + 3600 * 1000))).toString());
        assertEquals("Mar", DateLib.getMonthStr(3));
    }

    @Test
    public void aSavedServiceConfigIsReadBack() {
        com.obnomex.givb.loan.model.BeanServiceConfig config = new com.obnomex.givb.loan.model.BeanServiceConfig();
        config.setCode("remit");
        config.setValue("on");
        java.util.ArrayList<com.obnomex.givb.loan.model.BeanServiceConfig> saved = new java.util.ArrayList<>();
        saved.add(config);
        Preference preference = Preference.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        preference.saveConfig(saved);
        assertEquals("on", preference.getConfig().get(0).getValue());
    }

    @Test
    public void aWorkPermitsDashedUnitNumberStaysInTheAddressAndTheDatesKeepTheirPlaces() {
        com.obnomex.givb.loan.model.ocr.OCRResult scan = GSON.fromJson("{\"result\":{\"description\":[\"REPUBLIC OF SINGAPORE\","
                + "\"WORK PERMIT\",\"Employer\",\"ABC BUILDERS PTE LTD\",\"10 ANSON ROAD #23-01\",\"Name\",\"TAN AH KOW\","
                + "\"Date of Application\",\"01-02-2019\",\"Date of Issue\",\"08-02-2019\",\"Date of Expiry\",\"07-02-2021\"]}}",
                com.obnomex.givb.loan.model.ocr.OCRResult.class);
        com.obnomex.givb.loan.model.ocr.OCRResult.Result card = OCRParsing.SG_WP_FrontCard(scan).getResult();
        assertEquals("ABC BUILDERS PTE LTD", card.getEmployerName());
        assertEquals("10 ANSON ROAD #23-01", card.getAddress());
        assertEquals("TAN AH KOW", card.getName());
        assertEquals("08-02-2019", card.getDateIssue());
        assertEquals("07-02-2021", card.getDateExpire());
    }

    @Test
    public void aDashedNameOnAnEmploymentPassStaysTheNameAndTheDatesKeepTheirPlaces() {
        com.obnomex.givb.loan.model.ocr.OCRResult.Result front = OCRParsing.SG_EP_FrontCard(GSON.fromJson("{\"result\":{\"description\":["
                + "\"EMPLOYMENT PASS\",\"REPUBLIC OF SINGAPORE\",\"Employer\",\"ABC BUILDERS PTE LTD\",\"Name\",\"KIM MIN-JUN\",\"Occupation\","
                + "\"ENGINEER\",\"G1234567X\",\"Date of Application\",\"01-02-2019\",\"Date of Issue\",\"08-02-2019\",\"Date of Expiry\",\"07-02-2021\"]}}",
                com.obnomex.givb.loan.model.ocr.OCRResult.class)).getResult();
        assertEquals("KIM MIN-JUN", front.getName());
        assertEquals("ENGINEER", front.getOccupation());
        assertEquals("G1234567X", front.getIdNo());
        assertEquals("08-02-2019", front.getDateIssue());
        assertEquals("07-02-2021", front.getDateExpire());

        com.obnomex.givb.loan.model.ocr.OCRResult.Result back = OCRParsing.SG_EP_BackCard(GSON.fromJson("{\"result\":{\"description\":["
                + "\"Name\",\"KIM MIN-JUN\",\"Date of Birth\",\"12-03-1990\",\"Sex\",\"M\",\"Nationality\",\"MALAYSIAN\",\"FIN\",\"G1234567X\","
                + "\"Date of Issue\",\"08-02-2019\",\"Date of Expiry\",\"07-02-2021\"]}}",
                com.obnomex.givb.loan.model.ocr.OCRResult.class)).getResult();
        assertEquals("KIM MIN-JUN", back.getName());
        assertEquals("12-03-1990", back.getDob());
        assertEquals("08-02-2019", back.getDateIssue());
        assertEquals("07-02-2021", back.getDateExpire());
    }
}
