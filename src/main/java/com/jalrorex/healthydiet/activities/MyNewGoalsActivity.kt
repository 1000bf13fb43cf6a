package com.jalrorex.healthydiet.activities

import android.android.os.Bundle
