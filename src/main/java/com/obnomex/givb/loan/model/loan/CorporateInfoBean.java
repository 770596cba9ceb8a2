package com.obnomex.givb.loan.model.loan;

import com.obnomex.givb.loan.model.loan.myloan.group.detail.borrower.ProfileImageUrl;

public class CorporateInfoBean {
    private ProfileImageUrl profile_image_url;
    private String name;
    private String email;
    private HostAddressBean host_address;

    public ProfileImageUrl getProfile_image_url() {
        return profile_image_url;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public HostAddressBean getHost_address() {
        return host_address;
    }

    public static class HostAddressBean {
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
