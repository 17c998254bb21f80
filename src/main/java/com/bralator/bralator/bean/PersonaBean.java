/*
 * Holds a driver's public profile: photo, name, complex_star rating, register_time,
 * clinch_order_num, car_type_and_length and line; all but the rating are strings.
 */
package com.bralator.bralator.bean;

/**
 * 司机资料
 */
public class PersonaBean {
    private String photo;
    private String name;
    private float complex_star;
    private String register_time;
    /**
     * A count kept as a string, so parse it before doing arithmetic.
     */
    private String clinch_order_num;
    private String car_type_and_length;
    private String line;

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public float getComplex_star() {
        return complex_star;
    }

    public String getRegister_time() {
        return register_time;
    }

    public String getClinch_order_num() {
        return clinch_order_num;
    }

    public String getCar_type_and_length() {
        return car_type_and_length;
    }

    public String getLine() {
        return line;
    }
}
