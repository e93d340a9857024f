package com.garlabex.amour.remote
