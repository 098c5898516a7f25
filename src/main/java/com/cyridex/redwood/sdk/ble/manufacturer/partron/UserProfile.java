package com.cyridex.redwood.sdk.ble.manufacturer.partron;

/** The wearer's profile sent to the band: age, gender (0 male, 1 female), height cm, weight kg. */
public class UserProfile {
    private int age;
    private int gender;
    private int height;
    private int weight;

    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
}
