package com.jalrorex.healthydiet.activities

import android.os.Bundle
