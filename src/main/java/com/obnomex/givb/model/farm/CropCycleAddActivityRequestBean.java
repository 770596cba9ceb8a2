/*
 * A mutable holder for one farm activity record whose values are all plain Strings, filled in
 * piece by piece through setters. Nothing in the class reads its fields back: it has no getters,
 * constructor, equals or toString, so the values can only be reached by code that reads the fields
 * themselves, for example by reflection. In that case the underscore field names as written,
 * including the spelling of photos_plant_haverst, would be the keys that code sees. The setters
 * never run in any required order, and none depends on another.
 */
package com.obnomex.givb.model.farm;

/**
 * The fields of an activity to add or update; the ones left null are not sent.
 */
public class CropCycleAddActivityRequestBean {

    /**
     * Every field starts as null and stays null until its setter is called, so an instance carries
     * only the values its caller chose to fill.
     */
    private String crop_cycle_id;
    private String plot_id;
    private String plot_name;
    private String activity_add_date;
    private String activity_type;
    /**
     * Nothing here ties activity_id to crop_cycle_id or plot_id, and nothing requires any of them
     * to be set; an instance with every field null is just as valid to this class.
     */
    private String activity_id;
    private String soil_conditions_code;
    /**
     * soil_ph and the other numeric-looking fields, such as fertilizer_amount, plant_height and
     * crop_yield, are kept as text and never parsed. A value such as "7.5", "" or "abc" is stored
     * exactly as given, so any range or format check belongs to the caller.
     */
    private String soil_ph;
    private String soil_option;
    private String preparation_other_reason;
    /**
     * Each photo field, here and in the photos_ fields further down, holds a single String. The
     * class imposes no format on its content and does not check it.
     */
    private String soil_photos;
    private String fertilizer_amount;
    private String fertilizer_code;
    private String photos_add_fertilizers;
    /**
     * The dry and wet day counts are independent Strings, and nothing compares them to each other
     * or to any total.
     */
    private String dry_weather_days;
    private String wet_weather_days;
    private String plant_conditions_code;
    private String plant_bad_reasons_other;
    private String plant_bad_reasons_code;
    private String plant_age_type;
    private String plant_age_num;
    private String plant_height;
    private String estimated_plant_population;
    private String photos_plant_growth;
    private String kind_of_seed;
    private String weight_of_seed;
    private String seed_weight_code;
    private String photos_planting;
    private String water_used_type;
    private String water_used_num;
    private String protection_type;
    private String pests_code;
    private String protection_weeds;
    private String other_name;
    private String protection_other;
    private String pesticide_used_num;
    private String photos;
    private String disturbances_code;
    private String disturbances_other_reason;
    private String photos_plant_disturbances;
    private String crop_yield;
    private String number_of_work;
    private String equipment_code;
    private String equipment_used;
    private String photos_plant_haverst;

    /**
     * Each setter assigns its argument directly, with no trimming, validation or copying. Passing
     * null resets the field to its initial state, and a second call to the same setter keeps only
     * the last value.
     */
    public void setCrop_cycle_id(String crop_cycle_id) {
        this.crop_cycle_id = crop_cycle_id;
    }

    public void setPlot_id(String plot_id) {
        this.plot_id = plot_id;
    }

    public void setPlot_name(String plot_name) {
        this.plot_name = plot_name;
    }

    public void setActivity_add_date(String activity_add_date) {
        this.activity_add_date = activity_add_date;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setSoil_conditions_code(String soil_conditions_code) {
        this.soil_conditions_code = soil_conditions_code;
    }

    public void setSoil_ph(String soil_ph) {
        this.soil_ph = soil_ph;
    }

    public void setSoil_option(String soil_option) {
        this.soil_option = soil_option;
    }

    public void setPreparation_other_reason(String preparation_other_reason) {
        this.preparation_other_reason = preparation_other_reason;
    }

    public void setSoil_photos(String soil_photos) {
        this.soil_photos = soil_photos;
    }

    public void setFertilizer_amount(String fertilizer_amount) {
        this.fertilizer_amount = fertilizer_amount;
    }

    public void setFertilizer_code(String fertilizer_code) {
        this.fertilizer_code = fertilizer_code;
    }

    public void setPhotos_add_fertilizers(String photos_add_fertilizers) {
        this.photos_add_fertilizers = photos_add_fertilizers;
    }

    public void setDry_weather_days(String dry_weather_days) {
        this.dry_weather_days = dry_weather_days;
    }

    public void setWet_weather_days(String wet_weather_days) {
        this.wet_weather_days = wet_weather_days;
    }

    public void setPlant_conditions_code(String plant_conditions_code) {
        this.plant_conditions_code = plant_conditions_code;
    }

    public void setPlant_bad_reasons_other(String plant_bad_reasons_other) {
        this.plant_bad_reasons_other = plant_bad_reasons_other;
    }

    /**
     * Code fields and their free-text partners, such as plant_bad_reasons_code and
     * plant_bad_reasons_other, are stored separately. Setting one neither clears nor requires the
     * other, so a caller that switches between them must null the unused one itself.
     */
    public void setPlant_bad_reasons_code(String plant_bad_reasons_code) {
        this.plant_bad_reasons_code = plant_bad_reasons_code;
    }

    public void setPlant_age_type(String plant_age_type) {
        this.plant_age_type = plant_age_type;
    }

    public void setPlant_age_num(String plant_age_num) {
        this.plant_age_num = plant_age_num;
    }

    public void setPlant_height(String plant_height) {
        this.plant_height = plant_height;
    }

    public void setEstimated_plant_population(String estimated_plant_population) {
        this.estimated_plant_population = estimated_plant_population;
    }

    public void setPhotos_plant_growth(String photos_plant_growth) {
        this.photos_plant_growth = photos_plant_growth;
    }

    public void setKind_of_seed(String kind_of_seed) {
        this.kind_of_seed = kind_of_seed;
    }

    public void setWeight_of_seed(String weight_of_seed) {
        this.weight_of_seed = weight_of_seed;
    }

    /**
     * seed_weight_code and weight_of_seed are set independently, so a weight can be stored with no
     * code alongside it, or the other way round.
     */
    public void setSeed_weight_code(String seed_weight_code) {
        this.seed_weight_code = seed_weight_code;
    }

    public void setPhotos_planting(String photos_planting) {
        this.photos_planting = photos_planting;
    }

    public void setWater_used_type(String water_used_type) {
        this.water_used_type = water_used_type;
    }

    public void setWater_used_num(String water_used_num) {
        this.water_used_num = water_used_num;
    }

    public void setProtection_type(String protection_type) {
        this.protection_type = protection_type;
    }

    public void setPests_code(String pests_code) {
        this.pests_code = pests_code;
    }

    public void setProtection_weeds(String protection_weeds) {
        this.protection_weeds = protection_weeds;
    }

    public void setOther_name(String other_name) {
        this.other_name = other_name;
    }

    public void setProtection_other(String protection_other) {
        this.protection_other = protection_other;
    }

    public void setPesticide_used_num(String pesticide_used_num) {
        this.pesticide_used_num = pesticide_used_num;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    /**
     * Like the plant reasons pair, disturbances_code and disturbances_other_reason have no link
     * enforced between them.
     */
    public void setDisturbances_code(String disturbances_code) {
        this.disturbances_code = disturbances_code;
    }

    public void setDisturbances_other_reason(String disturbances_other_reason) {
        this.disturbances_other_reason = disturbances_other_reason;
    }

    public void setPhotos_plant_disturbances(String photos_plant_disturbances) {
        this.photos_plant_disturbances = photos_plant_disturbances;
    }

    public void setCrop_yield(String crop_yield) {
        this.crop_yield = crop_yield;
    }

    public void setNumber_of_work(String number_of_work) {
        this.number_of_work = number_of_work;
    }

    public void setEquipment_code(String equipment_code) {
        this.equipment_code = equipment_code;
    }

    public void setEquipment_used(String equipment_used) {
        this.equipment_used = equipment_used;
    }

    /**
     * This is the last setter and follows the same rule as the rest: any String is accepted,
     * including an empty one, and it overwrites the earlier value without any check.
     */
    public void setPhotos_plant_haverst(String photos_plant_haverst) {
        this.photos_plant_haverst = photos_plant_haverst;
    }
}
