package com.pelvario.diaodiao.jobs;

import com.pelvario.diaodiao.AppTest;
import com.pelvario.diaodiao.activity.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

public class StartLoginTest extends AppTest {
    @Test
    public void a2_transferOpensHome() {
        String token = signUp("13800000001", "Alice");
        HomeActivity home = logIn("13800000001", token, HomeActivity.class);
        System.out.println(texts(home.getWindow().getDecorView()));
        assertNotNull(home);
    }
}
