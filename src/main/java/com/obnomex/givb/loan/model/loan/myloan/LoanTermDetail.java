package com.obnomex.givb.loan.model.loan.myloan;

import java.util.List;
import com.obnomex.givb.loan.model.loan.myapplication.LoanCategory;
import com.obnomex.givb.loan.model.loan.myapplication.LoanOverView;

public class LoanTermDetail {
    private int status_code;
    private ResultBean result;

    public int getStatus_code() {
        return status_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private LoanCategory loan_category;
        private ItemLoanTermInfo loan;
        private List<OverviewLoanStatement> overview_loan_statement;
        private List<HoldingAccountOptionBean> holding_account_option;

        public LoanCategory getLoan_category() {
            return loan_category;
        }

        public ItemLoanTermInfo getLoan() {
            return loan;
        }

        public List<OverviewLoanStatement> getOverview_loan_statement() {
            return overview_loan_statement;
        }

        public List<HoldingAccountOptionBean> getHolding_account_option() {
            return holding_account_option;
        }

        public static class HoldingAccountOptionBean extends LoanOverView.HoldingAccountOptionBean {
        }
    }
}
